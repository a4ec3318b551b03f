/*
 * Tests MainActivity. Each tile starts CategoryActivity with a CRoot in its "DATA" bundle. A tile
 * switches to the pressed background on touch down and back on up or cancel. A tile tapped offline
 * starts the no-internet popup. The toolbar's toggle opens the drawer, and the first back press
 * closes it before a second press finishes the activity.
 */
package solrorel.app.camnangnauan;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

import solrorel.app.camnangnauan.Model.CRoot;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ScreenTestBase {
    @Test
    public void tileOpensCategoryWithItsRoot() {
        MainActivity main = start(MainActivity.class, null);
        assertEquals(main.getString(R.string.app_name), ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        assertAdShown(main);

        main.findViewById(R.id.llIconDoUong).performClick();
        CRoot root = (CRoot) nextStarted(main, CategoryActivity.class).getBundleExtra("DATA").getSerializable("CROOT");
        assertEquals("Đồ uống", root.getTitle());
        assertEquals("do-uong", root.getCode());
    }

    @Test
    public void touchShowsPressedBackgroundUntilUpOrCancel() {
        View tile = start(MainActivity.class, null).findViewById(R.id.llIconCake);
        touch(tile, MotionEvent.ACTION_DOWN);
        // getCreatedFromResId tells which drawable resource the current background was built from.
        assertEquals(R.drawable.bg_button_main_hover, shadowOf(tile.getBackground()).getCreatedFromResId());
        touch(tile, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.bg_button_main, shadowOf(tile.getBackground()).getCreatedFromResId());
        // A second down followed by cancel checks that cancel, not only up, restores the normal
        // background.
        touch(tile, MotionEvent.ACTION_DOWN);
        touch(tile, MotionEvent.ACTION_CANCEL);
        assertEquals(R.drawable.bg_button_main, shadowOf(tile.getBackground()).getCreatedFromResId());
    }

    @Test
    public void offlineTileOpensNoInternetPopup() {
        goOffline();
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.llIconNauAn).performClick();
        assertPopup(main, R.string.no_internet, "");
    }

    @Test
    public void toolbarToggleOpensDrawerAndBackClosesItFirst() {
        MainActivity main = start(MainActivity.class, null);
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The toggle's button is found as the toolbar's ImageButton child, by type rather than by
        // id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Opening animates, so the drawer is not open right after the click; settle advances time
        // until it is.
        assertTrue(settle(drawer, true));

        main.onBackPressed();
        // The first back press only closes the drawer, so the activity keeps running.
        assertFalse(settle(drawer, false));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static void touch(View view, int action) {
        // Down time, event time, x, y and meta state are 0, 0, 1, 1 and 0; the view's own touch
        // handling receives the event directly.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    /** Runs the drawer's animation until it is open (or closed) as wanted, and tells whether it is open. */
    private static boolean settle(DrawerLayout drawer, boolean open) {
        // Runs at most 100 steps of 20 ms, about 2 s of simulated time. computeScroll advances the
        // drawer's settling each step, work that otherwise happens while drawing.
        for (int i = 0; i < 100 && drawer.isDrawerOpen(GravityCompat.START) != open; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(GravityCompat.START);
    }
}
