/*
 * Exercises FoodyListActivity's paging and search. The first page holds 10 dishes, pulling up
 * appends the 2 on the next page, and a further pull adds none and shows the end-of-data toast.
 * Typed and spoken queries both replace the list with matches fetched anew, and when fetches are
 * queued, the list changes only when the main looper delivers their results, ending with the last
 * search's matches. A query with no matches gives the no-data popup, and the search bar's menu
 * button finishes the screen.
 */
package solrorel.app.camnangnauan;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FoodyListActivityTest extends ScreenTestBase {
    @Test
    public void showsFirstPageAndPullingUpLoadsTheNextUntilTheEnd() {
        FoodyListActivity activity = openDishList();
        assertEquals("Bánh ngọt", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertAdShown(activity);
        RecyclerView list = activity.findViewById(R.id.recyclerListFoody);
        assertEquals(10, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bánh bông lan", ((TextView) row.findViewById(R.id.txtNewsTitle)).getText().toString());
        assertEquals("Cách làm bánh bông lan.", ((TextView) row.findViewById(R.id.txtNewsDetail)).getText().toString());

        // The first pull gives 10 + 2 = 12 rows; the second pull finds nothing more and leaves 12.
        pullUp(activity);
        assertEquals(12, list.getAdapter().getItemCount());
        pullUp(activity);
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.no_data_end)));
    }

    @Test
    public void typedAndSpokenSearchesRefetchFromTheFirstPage() {
        FoodyListActivity activity = openDishList();
        // A second page is loaded first, so the search must start over from page one rather than
        // append to the 12 rows.
        pullUp(activity);
        // The SearchView's children are the menu button (0), the text field (1) and the voice
        // button (2).
        ViewGroup search = activity.findViewById(R.id.searchView);

        ((EditText) search.getChildAt(1)).setText("FLAN");
        // Typing fires onQueryTextChange, whose fetch runs inline; idle then delivers its result
        // on the main looper.
        idle();
        assertTitles(activity, "Bánh flan");

        // The voice button starts a speech-recognition intent for a result, and the test answers
        // it itself with "su kem".
        search.getChildAt(2).performClick();
        ShadowActivity.IntentForResult voice = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.intent.getAction());
        shadowOf(activity).receiveResult(voice.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("su kem"))));
        idle();
        assertTitles(activity, "Bánh su kem");
    }

    @Test
    public void queuedFetchesChangeTheListOnlyWhenDeliveredAndSearchesReplaceIt() {
        FoodyListActivity activity = openDishList();
        List<Runnable> queued = new ArrayList<>();
        // From here on, tasks are held in queued instead of run, so the pull-up and both searches
        // below wait for the forEach.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        pullUp(activity);
        EditText text = (EditText) ((ViewGroup) activity.findViewById(R.id.searchView)).getChildAt(1);
        text.setText("FL");
        text.setText("FLAN");
        // Running the queued work does only the background part. The list still holds the first 10
        // dishes because results are delivered on the main looper.
        queued.forEach(Runnable::run);
        assertEquals(10, activity.list.size());
        // Idle delivers the held results in the order they were queued, so the list ends with the
        // last search's single match.
        idle();
        assertTitles(activity, "Bánh flan");
    }

    @Test
    public void searchWithoutMatchesGivesNoDataPopup() {
        FoodyListActivity activity = openDishList();
        ((EditText) ((ViewGroup) activity.findViewById(R.id.searchView)).getChildAt(1)).setText("phở");
        idle();
        assertPopup(activity, R.string.no_data, "!");
        // getChildCount counts the row views laid out, so 0 shows the list was emptied rather than
        // left at the first page.
        assertEquals(0, activity.<RecyclerView>findViewById(R.id.recyclerListFoody).getChildCount());
    }

    @Test
    public void menuButtonClosesTheScreen() {
        FoodyListActivity activity = openDishList();
        ((ViewGroup) activity.findViewById(R.id.searchView)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * BOTTOM is the pull-up direction that asks for the next page.
     */
    private static void pullUp(FoodyListActivity activity) {
        activity.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        idle();
    }

    /**
     * Compares the activity's list field rather than the views, so it also covers rows that are
     * not laid out.
     */
    private static void assertTitles(FoodyListActivity activity, String... titles) {
        assertEquals(titles.length, activity.list.size());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], activity.list.get(i).getTitle());
        }
    }
}
