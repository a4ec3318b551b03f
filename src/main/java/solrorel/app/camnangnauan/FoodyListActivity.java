/*
 * Lists the recipes of one Category in a RecyclerView, loaded one page at a time from the web API
 * and filtered by a typed or spoken query. Shared fields carry the paging and search state: PAGE
 * is the page to request, TOTAL_PAGE is the page count from the last response, vSearch is the
 * query, and is_search marks that the next result replaces the list rather than extending it. Each
 * GetData copies those values when it is created, fetches and parses in the background into its
 * own found list, and on the UI thread clears or appends to list before notifying the adapter.
 * Pulling up at the bottom requests the next page while PAGE is below TOTAL_PAGE, and each search
 * restarts at page one.
 */
package solrorel.app.camnangnauan;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lapism.searchview.SearchView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import solrorel.app.camnangnauan.Adapter.FoodyListAdapter;
import solrorel.app.camnangnauan.Config.Api;
import solrorel.app.camnangnauan.Model.Category;
import solrorel.app.camnangnauan.Model.Foody;
import solrorel.app.camnangnauan.RecyclerConfig.RecyclerLayoutManager;
import solrorel.app.camnangnauan.Untis.Connectivity;
import solrorel.app.camnangnauan.Untis.Helper;
import solrorel.app.camnangnauan.Untis.MyToast;
import solrorel.app.camnangnauan.Untis.ServiceHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class FoodyListActivity extends AppCompatActivity implements SwipyRefreshLayout.OnRefreshListener{

    /**
     * PAGE starts at 1, and TOTAL_PAGE stays 0 until a response with a parseable "page" field
     * arrives; the refresh handler reads 0 as "nothing loaded yet".
     */
    int LIMIT = 10 ,PAGE = 1, TOTAL_PAGE = 0;
    Category category;
    RecyclerView recyclerListFoody;
    SwipyRefreshLayout swipyRefreshLayout;
    RecyclerLayoutManager mLayoutManager;
    FoodyListAdapter adapter;

    TextView tvTitle;
    /**
     * The adapter is given this same instance, so it is only changed in place, with clear and
     * addAll, and never reassigned.
     */
    ArrayList<Foody> list = new ArrayList<>();

    SearchView mSearchView = null;
    String vSearch = "";
    /**
     * Set by getData and cleared by GetData.onPostExecute, so only the fetch started by a search
     * replaces the list.
     */
    boolean is_search = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foody_list);

        // The category supplies both the title and the category_code of every request made by this
        // screen.
        Bundle bundle = getIntent().getBundleExtra("DATA");
        if(bundle != null) {
            category = (Category) bundle.getSerializable("CATEGORY");
        }

        // Đổi style chữ
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/thoidai.ttf");

        // Xác định các layout
        tvTitle = (TextView) findViewById(R.id.tvTitle);

        // Đổi tên tiêu đề
        tvTitle.setText(category.getName());
        tvTitle.setTypeface(typeface);

        // Xác định chứa danh sách
        recyclerListFoody = (RecyclerView) findViewById(R.id.recyclerListFoody);
        mSearchView = (SearchView) findViewById(R.id.searchView);
        // The search view's menu button closes this screen.
        mSearchView.setOnMenuClickListener(new SearchView.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });

        // Khởi tạo adapter và Layout của recyclerView
        adapter = new FoodyListAdapter(FoodyListActivity.this, list);
        mLayoutManager = new RecyclerLayoutManager(FoodyListActivity.this);
        recyclerListFoody.setAdapter(adapter);
        recyclerListFoody.setLayoutManager(mLayoutManager);
        recyclerListFoody.setHasFixedSize(true);
        recyclerListFoody.setNestedScrollingEnabled(false);


        // Đổ dữ liệu và xử lý sự kiện
        swipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
        swipyRefreshLayout.setOnRefreshListener(this);

        // Called before the first fetch so the query listeners are in place as soon as the screen
        // is shown.
        setSearchView();

        if (Connectivity.isConnected(FoodyListActivity.this)){
            new GetData().execute();
        }else{
            Intent intent_con = new Intent(FoodyListActivity.this, PopupActivity.class);
            intent_con.putExtra("DESCRIPTION", getResources().getString(R.string.no_internet));
            startActivity(intent_con);
        }

        // QC
        AdView mAdView = (AdView) findViewById(R.id.adsView);
        Helper.setAdsMain(FoodyListActivity.this,mAdView, getResources().getString(R.string.ads1));
    }


    // Load thêm dữ liệu
    @Override
    public void onRefresh(final SwipyRefreshLayoutDirection direction) {
        // The Handler posts to the main looper because onRefresh is called on the UI thread, so
        // the inner runOnUiThread runs at once; only pulls from the bottom are acted on.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: with TOTAL_PAGE 3, pulls move PAGE from 1 to 2 and then to
                            // 3, each fetching that page; one more pull at PAGE 3 shows the
                            // end-of-data message instead.
                            if (PAGE < TOTAL_PAGE){
                                PAGE = PAGE + 1;
                                // PAGE is raised before this GetData is created, so it captures
                                // the new page, and with is_search false its results are appended.
                                new GetData().execute();
                                MyToast.show(FoodyListActivity.this, "Tải dữ liệu thành công! Kéo lên để xem tiếp");
                            }else if(TOTAL_PAGE > 0){
                                MyToast.show(FoodyListActivity.this, getResources().getString(R.string.no_data_end));
                                swipyRefreshLayout.setRefreshing(false);
                            }else{
                                swipyRefreshLayout.setRefreshing(false);
                            }
                        }
                    });
                }
            }
        });
    }


    // Xử lý kết quả khi voice click
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first recognition result is used; setQuery with submit true leads through
        // onQueryTextSubmit to a page-one search.
        if (requestCode == MainActivity.REQUEST_VOICE && resultCode == RESULT_OK) {
            List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && results.size() > 0) {
                String searchWrd = results.get(0);
                if (!TextUtils.isEmpty(searchWrd)) {
                    if(mSearchView != null) {
                        mSearchView.setQuery(searchWrd, true);
                        vSearch = searchWrd;
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Config search view
    protected void setSearchView() {
        if (mSearchView != null) {
            mSearchView.setHint(R.string.search);

            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // A submitted query fetches page one of the matches and then closes the search
                    // view.
                    getData(s, 0);
                    vSearch = s;
                    mSearchView.close(false);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // Every edit to the query, including clearing it, starts its own page-one
                    // fetch.
                    vSearch = s;
                    getData(s,0);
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


            mSearchView.setVoiceText("Nói món ăn bạn muốn tìm kiếm");
            mSearchView.setOnVoiceClickListener(new SearchView.OnVoiceClickListener() {
                @Override
                public void onVoiceClick() {
                }
            });
        }
    }


    // Lấy dữ liệu
    protected void getData(String text, int position){
        // Set before GetData is created, so that fetch copies true and clears the old rows when it
        // finishes.
        is_search = true;
        // A new search shows its matches from the first page.
        vSearch = text;
        PAGE = 1;
        if (Connectivity.isConnected(FoodyListActivity.this)){
            new GetData().execute();
        }else{
            Intent intent_con = new Intent(FoodyListActivity.this, PopupActivity.class);
            intent_con.putExtra("DESCRIPTION", getResources().getString(R.string.no_internet));
            startActivity(intent_con);
        }
    }


    // Lấy dữ liệu
    private class GetData extends AsyncTask<Void, Void, Void> {
        // What this fetch asks for, and what it found; the shown list changes only on the UI thread
        boolean search = is_search;
        String text = vSearch;
        int page = PAGE;
        ArrayList<Foody> found = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner is shown for the whole fetch and is stopped only in onPostExecute.
            swipyRefreshLayout.setRefreshing(true);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ServiceHandler sh = new ServiceHandler();
            // Example: category code "x", text "ga ran" and page 2 give API_CA +
            // "listnewsfoody?category_code=x&search=ga+ran&page=2"; only the search text is
            // URL-encoded.
            String url = Api.API_CA + "listnewsfoody?category_code=" + category.getCode() + "&search=" + URLEncoder.encode(text) + "&page=" + page;
            String str = sh.makeServiceCall(url, ServiceHandler.GET);
            if(str != null){
                try {
                    JSONObject obj = new JSONObject(str);
                    // The total comes from the response's "page" field; if parsing fails partway,
                    // found keeps the items parsed before the failure.
                    TOTAL_PAGE = Integer.parseInt(obj.getString("page"));
                    JSONArray arr = obj.getJSONArray("data");
                    for(int i = 0; i < arr.length(); i++){
                        JSONObject i_obj = arr.getJSONObject(i);
                        String id = i_obj.getString("id");
                        String title = i_obj.getString("title");
                        String description = i_obj.getString("description");
                        String image = i_obj.getString("image");
                        // The second Foody field is always passed as an empty string from this
                        // response.
                        Foody foody = new Foody(id, "", title, description, image);
                        found.add(foody);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A search replaces the rows, and a next-page fetch appends to them.
            if(search){
                list.clear();
            }
            list.addAll(found);
            // The adapter is notified in both branches so a cleared list is redrawn empty; a
            // search with no matches then also opens the no-data popup.
            if(list.size() > 0){
                adapter.notifyDataSetChanged();
            }else {
                adapter.notifyDataSetChanged();
                Intent intent_con = new Intent(FoodyListActivity.this, PopupActivity.class);
                intent_con.putExtra("DESCRIPTION", getResources().getString(R.string.no_data) + "!");
                startActivity(intent_con);
            }
            swipyRefreshLayout.setRefreshing(false);
            // Cleared only after the rows are applied, so later bottom pulls append to these
            // search results.
            is_search = false;
        }
    }
}
