/*
 * Shows a message as a long-duration Android toast from any context.
 */
package solrorel.app.camnangnauan.Untis;

import android.content.Context;
import android.widget.Toast;

public class MyToast {
    public static void show(Context context, String message){
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
