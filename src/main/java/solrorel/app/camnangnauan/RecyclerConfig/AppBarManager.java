/*
 * Expands or collapses an app bar and reports visible RecyclerView height in pixels.
 */
package solrorel.app.camnangnauan.RecyclerConfig;

public interface AppBarManager{
    void expandAppBar();
    void collapseAppBar();

    int getVisibleHeightForRecyclerViewInPx();
}
