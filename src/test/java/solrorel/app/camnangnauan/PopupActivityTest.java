/*
 * Opens the popup the way the app does, with an offline tile tap on MainActivity. It then checks
 * that the popup shows the no-internet text in tvDescription and that its OK button finishes it.
 */
package solrorel.app.camnangnauan;

import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PopupActivityTest extends ScreenTestBase {
    @Test
    public void showsItsTextAndOkClosesIt() {
        goOffline();
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.llIconCake).performClick();
        PopupActivity popup = start(PopupActivity.class, nextStarted(main, PopupActivity.class));
        assertEquals(popup.getString(R.string.no_internet), ((TextView) popup.findViewById(R.id.tvDescription)).getText().toString());

        popup.findViewById(R.id.btnOk).performClick();
        assertTrue(popup.isFinishing());
    }
}
