/*
 * Shared helpers for the screen tests. The backend starts once per class, and each test runs
 * AsyncTask work on the calling thread. start builds an activity through its lifecycle and idles
 * the main looper so its first fetch is shown before the test looks. nextStarted, assertPopup and
 * the tap helpers chain screens by reading the intent each screen started and starting the next
 * one from it, so every screen gets the extras the app itself put there.
 */
package solrorel.app.camnangnauan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the screens against the backend stand-in, with each AsyncTask's work run inline and its
 * result delivered when the main looper idles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.start();
    }

    @Before
    public void runTasksInline() {
        // Set before every test, so each test starts with inline execution even after a test that
        // installed a queuing executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // setup() drives create, start, resume and visible; idle then delivers anything posted to
        // the main looper, such as fetch results.
        idle();
        return activity;
    }

    static Intent nextStarted(Activity from, Class<?> to) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void assertPopup(Activity from, int textId, String end) {
        // The expected text is the string plus an ending: "" for no internet and "!" for no data.
        assertEquals(from.getString(textId) + end, nextStarted(from, PopupActivity.class).getStringExtra("DESCRIPTION"));
    }

    static void assertAdShown(Activity activity) {
        // One child means loadAd has put its banner into the ad view.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adsView)).getChildCount());
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes Connectivity.isConnected return false.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Taps a home-screen tile and returns the intent it opens CategoryActivity with. */
    static Intent tapTile(int tileId) {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(tileId).performClick();
        return nextStarted(main, CategoryActivity.class);
    }

    /** Opens the "Làm bánh" tile's first category, which has two pages of dishes. */
    static FoodyListActivity openDishList() {
        CategoryActivity category = start(CategoryActivity.class, tapTile(R.id.llIconCake));
        // A null view is passed; position 0 picks the first category.
        category.<GridView>findViewById(R.id.gridview).performItemClick(null, 0, 0);
        return start(FoodyListActivity.class, nextStarted(category, FoodyListActivity.class));
    }
}
