/*
 * Supplies the drawer's content view, and through setUp the toggle that links the drawer to the
 * toolbar's button. onCreateView only inflates the layout. The host must call setUp with its
 * DrawerLayout and Toolbar before any toggle exists.
 */
package solrorel.app.camnangnauan.Menu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import solrorel.app.camnangnauan.R;

/**
 * The home screen's navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment {
    private ActionBarDrawerToggle mDrawerToggle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
    }

    /**
     * Ties a drawer toggle to the drawer and the toolbar, so the toolbar's button opens and closes
     * the drawer that holds this fragment.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        // app_name serves as both the open and the close accessibility description.
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(mDrawerToggle);
        // syncState is posted so it runs after the drawer has been laid out and has restored its
        // state, so that the toolbar icon matches whether the drawer is open.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }
}
