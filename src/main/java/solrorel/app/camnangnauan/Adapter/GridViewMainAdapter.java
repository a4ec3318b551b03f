/*
 * Binds Category items to grid cells. Each cell is inflated from the layout id given to the
 * constructor, or reused when the grid passes back a recycled view. It then gets the category's
 * name as text and an image that Ion loads from Api.APP joined with the category's image path.
 */
package solrorel.app.camnangnauan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

import solrorel.app.camnangnauan.Config.Api;
import solrorel.app.camnangnauan.Model.Category;
import solrorel.app.camnangnauan.R;

/**
 * Shows each category's image and name in a grid cell.
 */
public class GridViewMainAdapter extends ArrayAdapter<Category> {
    private int layoutId;

    public GridViewMainAdapter(Context context, int layoutId, ArrayList<Category> list) {
        super(context, layoutId, list);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With attachToRoot false, the grid adds the cell itself. A reused cell skips inflation,
        // so both views are set again below to overwrite the values of the item it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        Category category = getItem(position);

        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        tvName.setText(category.getName());

        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
        // Ion shows ic_default while the image loads and also when the load fails, so a reused
        // cell shows ic_default rather than its old picture until the new one arrives.
        Ion.with(ivIcon)
                .placeholder(R.drawable.ic_default)
                .error(R.drawable.ic_default)
                .load(Api.APP + category.getImage());
        return convertView;
    }
}
