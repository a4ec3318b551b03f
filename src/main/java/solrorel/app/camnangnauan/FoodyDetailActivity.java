/*
 * Shows one recipe's detail page in a WebView, loaded from the web API by the id of the Foody
 * passed in the "FOODY" extra. onCreate sets a fixed custom action bar title and reads that extra.
 * If the device is online, it configures the WebView, shows a modal progress dialog and loads the
 * page, and the WebViewClient dismisses the dialog once a page finishes. When offline it opens
 * PopupActivity with the no-internet message instead.
 */
package solrorel.app.camnangnauan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import solrorel.app.camnangnauan.Config.Api;
import solrorel.app.camnangnauan.Model.Foody;
import solrorel.app.camnangnauan.Untis.Connectivity;
import solrorel.app.camnangnauan.Untis.Helper;

public class FoodyDetailActivity extends AppCompatActivity {

    Foody foody;
    WebView webview;
    ProgressDialog progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foody_detail);

        TextView tv = new TextView(this);
        tv.setTextColor(Color.WHITE);
        tv.setText("Nội dung");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/thoidai.ttf");
        tv.setTypeface(typeface);
        tv.setTextSize(30);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(tv);

        // Read as a direct serializable extra, not from a "DATA" bundle as the other screens do.
        foody = (Foody) getIntent().getSerializableExtra("FOODY");

        webview = (WebView) findViewById(R.id.webview);

        if (Connectivity.isConnected(FoodyDetailActivity.this)){
            WebSettings settings = webview.getSettings();
            webview.getSettings().setUseWideViewPort(true);
            settings.setJavaScriptEnabled(true);
            webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

            // The dialog is created only in the online branch, and onPageFinished is the only
            // place that dismisses it.
            progressBar = ProgressDialog.show(this, "Đang tải dữ liệu", "Loading...");

            webview.setWebViewClient(new WebViewClient() {
                // Every link is loaded in this same WebView rather than being handed to another
                // app, and returning true marks the navigation as handled here.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                // This fires for every finished page, including links followed later, and the
                // isShowing check turns every call after the first dismissal into a no-op.
                public void onPageFinished(WebView view, String url) {
                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                }
            });

            // For example, id "42" loads API_CA + "foodydetail?id=42".
            webview.loadUrl(Api.API_CA + "foodydetail?id=" + foody.getId());
        }else{
            Intent intent_con = new Intent(FoodyDetailActivity.this, PopupActivity.class);
            intent_con.putExtra("DESCRIPTION", getResources().getString(R.string.no_internet));
            startActivity(intent_con);
        }

        // QC
        AdView mAdView = (AdView) findViewById(R.id.adsView);
        Helper.setAdsMain(FoodyDetailActivity.this,mAdView, getResources().getString(R.string.ads1));
    }
}
