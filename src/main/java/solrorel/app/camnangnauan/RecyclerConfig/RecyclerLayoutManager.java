/*
 * A LinearLayoutManager with the default vertical orientation and no overrides, built from a
 * Context alone.
 */
package solrorel.app.camnangnauan.RecyclerConfig;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The dish list's vertical layout manager.
 */
public class RecyclerLayoutManager extends LinearLayoutManager {
    public RecyclerLayoutManager(Context context) {
        super(context);
    }
}
