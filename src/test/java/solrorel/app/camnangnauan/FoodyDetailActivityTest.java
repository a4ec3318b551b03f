/*
 * Checks FoodyDetailActivity. A tap on a dish row must open it with the "Nội dung" title and an
 * ad, load the page for that row's id in a WebView, and close its progress dialog once the page
 * finishes. With no network, each of the three data screens must instead start the no-internet
 * popup with nothing appended.
 */
package solrorel.app.camnangnauan;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import solrorel.app.camnangnauan.Config.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FoodyDetailActivityTest extends ScreenTestBase {
    @Test
    public void rowTapOpensDetailThatLoadsTheDishPage() {
        FoodyDetailActivity detail = start(FoodyDetailActivity.class, tapRow(openDishList(), 1));
        assertEquals("Nội dung", ((TextView) detail.getSupportActionBar().getCustomView()).getText().toString());
        assertAdShown(detail);

        WebView webview = detail.findViewById(R.id.webview);
        assertEquals(Api.API_CA + "foodydetail?id=102", shadowOf(webview).getLastLoadedUrl());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Robolectric's WebView loads nothing, so the client's onPageFinished is called by hand to
        // simulate the end of loading.
        shadowOf(webview).getWebViewClient().onPageFinished(webview, shadowOf(webview).getLastLoadedUrl());
        assertFalse(progress.isShowing());
    }

    @Test
    public void offlineScreensShowNoInternetPopup() {
        // All three intents are captured while online, because opening the list and tapping a row
        // need fetched data; only after that is the network dropped.
        Intent category = tapTile(R.id.llIconCake);
        FoodyListActivity list = openDishList();
        Intent detail = tapRow(list, 0);
        goOffline();
        assertPopup(start(CategoryActivity.class, category), R.string.no_internet, "");
        assertPopup(start(FoodyListActivity.class, list.getIntent()), R.string.no_internet, "");
        assertPopup(start(FoodyDetailActivity.class, detail), R.string.no_internet, "");
    }

    /**
     * Row position 1 is the second dish, whose page the test above expects at foodydetail?id=102.
     */
    private static Intent tapRow(FoodyListActivity list, int position) {
        RecyclerView rows = list.findViewById(R.id.recyclerListFoody);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextStarted(list, FoodyDetailActivity.class);
    }
}
