/*
 * Small dialog-sized screen that shows the text passed in the "DESCRIPTION" intent extra and
 * closes when OK is pressed.
 */
package solrorel.app.camnangnauan;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class PopupActivity extends AppCompatActivity{

    Button btnOk;
    TextView txtDescription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup);

        // Converts 250 by 190 density-independent units to pixels; at density 2.0 the window
        // becomes 500 by 380 pixels.
        int width = (int)(250 * Resources.getSystem().getDisplayMetrics().density);
        int height = (int)(190 * Resources.getSystem().getDisplayMetrics().density);
        // Called after setContentView so the fixed size applies to the window that shows this
        // layout.
        getWindow().setLayout(width, height);

        // Init
        btnOk = (Button) findViewById(R.id.btnOk);
        txtDescription = (TextView) findViewById(R.id.tvDescription);

        // Get Value
        String description = getIntent().getStringExtra("DESCRIPTION");
        txtDescription.setText(description);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns the user to the activity that opened the popup.
                finish();
            }
        });
    }
}
