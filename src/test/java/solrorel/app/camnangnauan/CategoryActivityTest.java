/*
 * Drives CategoryActivity through the ScreenTestBase helpers. The cake tile's intent must give the
 * "Làm bánh" title, an ad, two grid cells, and a tap that sends the second Category on to
 * FoodyListActivity. A root whose code the backend does not know must end in the no-data popup
 * with "!" appended.
 */
package solrorel.app.camnangnauan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;

import solrorel.app.camnangnauan.Model.CRoot;
import solrorel.app.camnangnauan.Model.Category;

import static org.junit.Assert.assertEquals;

public class CategoryActivityTest extends ScreenTestBase {
    @Test
    public void showsTheTileCategoriesAndTapOpensTheDishList() {
        CategoryActivity activity = start(CategoryActivity.class, tapTile(R.id.llIconCake));
        assertEquals("Làm bánh", ((TextView) activity.getSupportActionBar().getCustomView()).getText().toString());
        assertAdShown(activity);

        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // getView is called directly with a null convertView, so the cell is inflated fresh and
        // bound to position 1.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("Bánh mặn", ((TextView) cell.findViewById(R.id.tvName)).getText().toString());

        // Position 1 and id 1 are passed so that the click picks the second category, banh-man.
        grid.performItemClick(cell, 1, 1);
        Category category = (Category) nextStarted(activity, FoodyListActivity.class).getBundleExtra("DATA").getSerializable("CATEGORY");
        assertEquals("banh-man", category.getCode());
        assertEquals("Bánh mặn", category.getName());
    }

    @Test
    public void unknownCodeGivesNoDataPopup() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CROOT", new CRoot("Không có", "khong-co"));
        CategoryActivity activity = start(CategoryActivity.class, new Intent().putExtra("DATA", bundle));
        assertPopup(activity, R.string.no_data, "!");
    }
}
