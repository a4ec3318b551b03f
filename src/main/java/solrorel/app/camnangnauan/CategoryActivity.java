/*
 * Shows a grid of sub-categories for the root category passed in the launching intent, and opens
 * the recipe list for whichever cell is tapped. onCreate reads the CRoot from the "DATA" bundle,
 * keeps its code in type and puts its title in a custom action bar view. If the device is online,
 * it starts GetData, which fetches JSON on a background thread, parses the "data" items into
 * categories_list on the UI thread and attaches the grid adapter. When the device is offline, or
 * the fetch yields no items, a PopupActivity shows a message instead.
 */
package solrorel.app.camnangnauan;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import solrorel.app.camnangnauan.Adapter.GridViewMainAdapter;
import solrorel.app.camnangnauan.Config.Api;
import solrorel.app.camnangnauan.Model.CRoot;
import solrorel.app.camnangnauan.Model.Category;
import solrorel.app.camnangnauan.Untis.Connectivity;
import solrorel.app.camnangnauan.Untis.Helper;
import solrorel.app.camnangnauan.Untis.ServiceHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Filled only by GetData.onPostExecute and handed to the adapter as is, so grid positions and
     * list indexes always match for the click handler.
     */
    private ArrayList<Category> categories_list = new ArrayList<>();
    private GridViewMainAdapter adapter = null;
    private GridView gridview;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays empty unless the intent carries the "DATA" bundle, and is sent as the category query
     * parameter.
     */
    private String type = "";
    private RelativeLayout RelaWrap;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category);

        // Custom actionbar title
        Bundle bundle = getIntent().getBundleExtra("DATA");
        // Without the bundle the action bar keeps its default title, and the request goes out with
        // an empty category.
        if (bundle != null){
            CRoot cRoot = (CRoot) bundle.getSerializable("CROOT");
            type = cRoot.getCode();
            TextView tv = new TextView(this);
            tv.setTextColor(Color.WHITE);
            tv.setText(cRoot.getTitle());
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/thoidai.ttf");
            tv.setTypeface(typeface);
            tv.setTextSize(30);
            // Setting only DISPLAY_SHOW_CUSTOM replaces the other display flags, so the custom
            // TextView is the only title shown.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(tv);
        }

        // Xác định layout và gán sự kiện
        RelaWrap = (RelativeLayout) findViewById(R.id.RelaWrap);
        gridview = (GridView) findViewById(R.id.gridview);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);


        // Connectivity is checked once; when offline neither the fetch nor the click listener is
        // set up, so the grid stays empty.
        if (Connectivity.isConnected(CategoryActivity.this)){
            new GetData().execute();
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    Intent intent = new Intent(CategoryActivity.this, FoodyListActivity.class);
                    Bundle bundle = new Bundle();
                    // The tapped Category travels under "CATEGORY" inside a "DATA" bundle, which
                    // is the shape FoodyListActivity reads back.
                    bundle.putSerializable("CATEGORY",categories_list.get(position));
                    intent.putExtra("DATA", bundle);
                    startActivity(intent);
                }
            });
        }else{
            Intent intent = new Intent(CategoryActivity.this, PopupActivity.class);
            intent.putExtra("DESCRIPTION", getResources().getString(R.string.no_internet));
            startActivity(intent);
        }

        // QC
        AdView mAdView = (AdView) findViewById(R.id.adsView);
        // Runs after either branch, so the ad banner is set up even when offline.
        Helper.setAdsMain(CategoryActivity.this,mAdView, getResources().getString(R.string.ads1));
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh only hides the spinner; it starts no new fetch, so the grid keeps what
        // the first load produced.
        swipeRefreshLayout.setRefreshing(false);
    }


    // Lấy dữ liệu
    private class GetData extends AsyncTask<Void, Void, Void> {
        /**
         * Raw response body; it stays null when the service call returns null, and onPostExecute
         * then treats that as no data.
         */
        private String str=null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            swipeRefreshLayout.setRefreshing(true);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ServiceHandler sh = new ServiceHandler();
            // For example, type "abc" gives API_CA + "categoryfoody?category=abc"; type is
            // appended as it stands.
            String url = Api.API_CA + "categoryfoody?category=" +  type ;
            str = sh.makeServiceCall(url, ServiceHandler.GET);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(str != null){
                // If a field is missing or the JSON is malformed, the exception is printed and the
                // loop stops, while items already added stay in the list.
                try {
                    JSONObject obj = new JSONObject(str);
                    JSONArray arr = obj.getJSONArray("data");
                    for(int i = 0; i < arr.length(); i++){
                        JSONObject i_obj = arr.getJSONObject(i);
                        String id = i_obj.getString("id");
                        String code = i_obj.getString("code");
                        String title = i_obj.getString("title");
                        String image = i_obj.getString("image");
                        Category category = new Category(id, code, title, image);
                        categories_list.add(category);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A null response, an empty "data" array and a parse failure on the first item all
            // leave the list empty and lead to the no-data popup.
            if(categories_list.size() > 0){
                adapter = new GridViewMainAdapter(CategoryActivity.this, R.layout.gridview_custom_main, categories_list);
                gridview.setAdapter(adapter);
            }else{
                Intent intent_con = new Intent(CategoryActivity.this, PopupActivity.class);
                intent_con.putExtra("DESCRIPTION", getResources().getString(R.string.no_data) + "!");
                startActivity(intent_con);
            }
            // The spinner is stopped in both branches, so it never stays on after a fetch
            // completes.
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
