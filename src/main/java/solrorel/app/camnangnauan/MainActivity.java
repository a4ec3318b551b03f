/*
 * Home screen that sets up a toolbar with a custom-font title, a navigation drawer, an ad banner
 * and six category tiles. Every tile click checks connectivity first: when online it starts
 * CategoryActivity with a CRoot pair of display name and slug, and when offline it opens
 * PopupActivity with a no-internet message. Touch events swap a tile's background for pressed
 * feedback without consuming the event, so the click still arrives. A search view, once assigned
 * and set up, sends submitted queries to getData. Speech-recognition results are fed back into
 * that search view.
 */
package solrorel.app.camnangnauan;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.lapism.searchview.SearchView;

import java.util.ArrayList;
import java.util.List;

import solrorel.app.camnangnauan.Adapter.GridViewMainAdapter;
import solrorel.app.camnangnauan.Menu.NavigationDrawerFragment;
import solrorel.app.camnangnauan.Model.CRoot;
import solrorel.app.camnangnauan.Model.Category;
import solrorel.app.camnangnauan.Untis.Connectivity;
import solrorel.app.camnangnauan.Untis.Helper;

/**
 * One instance serves as both click and touch listener for all six tiles, and onClick tells them
 * apart by view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener{
    private Toolbar toolbar;

    TextView tvTitleCake, tvTitleNauAn, tvTitleDoUong,
            tvTitleDacSan, tvTitleMeoNauAn, tvTitleAnGiODau;

    LinearLayout llIconCake, llIconNauAn, llIconDoUong,
            llIconDacSan, llIconMeoNauAn, llIconAnGiODau;
    //Search
    protected SearchView mSearchView = null;
    /**
     * Matched in onActivityResult so only results for this request code are treated as speech
     * results.
     */
    protected static final int REQUEST_VOICE = 4000;

    /**
     * Kept as a field so onBackPressed can check whether the drawer is open.
     */
    protected DrawerLayout drawerLayout = null;

    //Data
    private GridView gridview;

    private ArrayList<Category> list = new ArrayList<>();

    private GridViewMainAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Must run before getSupportActionBar below, which otherwise returns null.
        setSupportActionBar(toolbar);

        //hide home icon, use custom title
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // Zero insets let the custom title view start at the toolbar's edge.
        toolbar.setContentInsetsAbsolute(0, 0);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/thoidai.ttf");
        mTitle.setTypeface(face);
        // Copies the toolbar's title into the custom TextView, which replaces the default title
        // display.
        mTitle.setText(toolbar.getTitle());
        mTitle.setTextSize(30f);

        // Menu
        NavigationDrawerFragment drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // Needs both the drawer layout and the toolbar, so it runs only after both are found.
        drawerFragment.setUp(R.id.fragment_navigation_drawer, drawerLayout, toolbar);

        // Runs after setContentView because it looks up views in that layout.
        init();

        // ADS
        AdView mAdView = (AdView) findViewById(R.id.adsView);
        Helper.setAdsMain(this, mAdView, getResources().getString(R.string.ads1));
    }

    /**
     * Finds the six title views and six tile layouts, gives the titles the custom font, and
     * registers this activity as click and touch listener on each tile.
     */
    private void init(){
        //init
        tvTitleCake = (TextView) findViewById(R.id.tvTitleCake);
        tvTitleNauAn = (TextView) findViewById(R.id.tvTitleNauAn);
        tvTitleDoUong = (TextView) findViewById(R.id.tvTitleDoUong);
        tvTitleDacSan = (TextView) findViewById(R.id.tvTitleDacSan);
        tvTitleMeoNauAn = (TextView) findViewById(R.id.tvTitleMeoNauAn);
        tvTitleAnGiODau = (TextView) findViewById(R.id.tvTitleAnGiODau);

        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/thoidai.ttf");
        tvTitleCake.setTypeface(face);
        tvTitleNauAn.setTypeface(face);
        tvTitleDoUong.setTypeface(face);
        tvTitleDacSan.setTypeface(face);
        tvTitleMeoNauAn.setTypeface(face);
        tvTitleAnGiODau.setTypeface(face);

        llIconCake = (LinearLayout) findViewById(R.id.llIconCake);
        llIconNauAn = (LinearLayout) findViewById(R.id.llIconNauAn);
        llIconDoUong = (LinearLayout) findViewById(R.id.llIconDoUong);
        llIconDacSan = (LinearLayout) findViewById(R.id.llIconDacSan);
        llIconMeoNauAn = (LinearLayout) findViewById(R.id.llIconMeoNauAn);
        llIconAnGiODau = (LinearLayout) findViewById(R.id.llIconAnGiODau);

        llIconCake.setOnClickListener(this);
        llIconCake.setOnTouchListener(this);

        llIconNauAn.setOnClickListener(this);
        llIconNauAn.setOnTouchListener(this);

        llIconDoUong.setOnClickListener(this);
        llIconDoUong.setOnTouchListener(this);

        llIconDacSan.setOnClickListener(this);
        llIconDacSan.setOnTouchListener(this);

        llIconMeoNauAn.setOnClickListener(this);
        llIconMeoNauAn.setOnTouchListener(this);

        llIconAnGiODau.setOnClickListener(this);
        llIconAnGiODau.setOnTouchListener(this);
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, Back only closes it; otherwise the default behaviour finishes
        // the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Set SearchView
     */

    protected void setSearchView() {
        // Does nothing until mSearchView has been assigned, so callers must set it before calling
        // this.
        if (mSearchView != null) {
            mSearchView.setMinimumWidth(Integer.MAX_VALUE);
            mSearchView.setHint(R.string.search);
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // A submitted query goes to getData with position 0, and the search view is
                    // then closed; returning true marks the submit as handled.
                    getData(query, 0);
                    mSearchView.close(false);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Returning false leaves typing to the view's default handling, so nothing
                    // happens per keystroke here.
                    return false;
                }
            });

            mSearchView.setOnOpenCloseListener(new SearchView.OnOpenCloseListener() {
                @Override
                public boolean onOpen() {
                    return true;
                }

                @Override
                public boolean onClose() {
                    return true;
                }
            });

            mSearchView.setVoiceText("Set permission on Android 6.0+ !");
            mSearchView.setOnVoiceClickListener(new SearchView.OnVoiceClickListener() {
                @Override
                public void onVoiceClick() {
                    Toast.makeText(MainActivity.this, "onVoiceClick Search", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes and cancelled or failed recognitions.
        if (requestCode == REQUEST_VOICE && resultCode == RESULT_OK) {
            List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Guards against a missing or empty result list before reading the first entry.
            if (results != null && results.size() > 0) {
                // Recognizer results are ordered best match first, so index 0 is the most likely
                // phrase.
                String searchWrd = results.get(0);
                if (!TextUtils.isEmpty(searchWrd)) {
                    if (mSearchView != null) {
                        // Passing true asks the search view to submit the phrase as well as
                        // display it.
                        mSearchView.setQuery(searchWrd, true);
                    }
                }
            }
        }
        // Called for every result, not just speech ones, so default handling still runs.
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void getData(String text, int position) {
        // Shows the query and position as a toast, for example "soup, position: 0".
        Toast.makeText(getApplicationContext(), text + ", position: " + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_main_hover));
                v.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL also restores the normal background, for example when a scrolling parent
            // takes over the gesture, so a tile does not stay highlighted.
            case MotionEvent.ACTION_CANCEL:
                v.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_main));
                v.invalidate();
                break;
        }
        // Returning false leaves the event unconsumed, so the view still treats it as a click and
        // onClick runs.
        return false;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // Connectivity is checked on every click; when offline, any tile opens the popup instead.
        if (Connectivity.isConnected(this)) { // has internet
            if (viewId == R.id.llIconCake){
                Intent intent = new Intent(MainActivity.this, CategoryActivity.class);
                // The CRoot holds a display name and a URL-style slug; it goes into a Bundle under
                // "CROOT", and that Bundle goes into the intent under "DATA", so the receiver must
                // unwrap both levels.
                CRoot cRoot = new CRoot("Làm bánh", "lam-banh");
                Bundle bundle = new Bundle();
                bundle.putSerializable("CROOT", cRoot);
                intent.putExtra("DATA", bundle);
                startActivity(intent);
            } else if (viewId == R.id.llIconNauAn){
                Intent intent = new Intent(MainActivity.this, CategoryActivity.class);
                CRoot cRoot = new CRoot("Nấu ăn", "nau-an");
                Bundle bundle = new Bundle();
                bundle.putSerializable("CROOT", cRoot);
                intent.putExtra("DATA", bundle);
                startActivity(intent);
            } else if (viewId == R.id.llIconDoUong){
                Intent intent = new Intent(MainActivity.this, CategoryActivity.class);
                CRoot cRoot = new CRoot("Đồ uống", "do-uong");
                Bundle bundle = new Bundle();
                bundle.putSerializable("CROOT", cRoot);
                intent.putExtra("DATA", bundle);
                startActivity(intent);
            } else if (viewId == R.id.llIconDacSan){
                Intent intent = new Intent(MainActivity.this, CategoryActivity.class);
                CRoot cRoot = new CRoot("Đặc sản", "dac-san");
                Bundle bundle = new Bundle();
                bundle.putSerializable("CROOT", cRoot);
                intent.putExtra("DATA", bundle);
                startActivity(intent);
            } else if (viewId == R.id.llIconMeoNauAn){
                Intent intent = new Intent(MainActivity.this, CategoryActivity.class);
                CRoot cRoot = new CRoot("Mẹo nấu ăn", "meo-nau-an");
                Bundle bundle = new Bundle();
                bundle.putSerializable("CROOT", cRoot);
                intent.putExtra("DATA", bundle);
                startActivity(intent);
            } else if (viewId == R.id.llIconAnGiODau){
                Intent intent = new Intent(MainActivity.this, CategoryActivity.class);
                CRoot cRoot = new CRoot("Ăn gì? Ở đâu?", "an-gi-o-dau");
                Bundle bundle = new Bundle();
                bundle.putSerializable("CROOT", cRoot);
                intent.putExtra("DATA", bundle);
                startActivity(intent);
            }
        } else { // internet unavailable
            Intent intent = new Intent(MainActivity.this, PopupActivity.class);
            // Passed under "DESCRIPTION", the key PopupActivity reads for its message text.
            intent.putExtra("DESCRIPTION", getResources().getString(R.string.no_internet));
            startActivity(intent);
        }
    }
}
