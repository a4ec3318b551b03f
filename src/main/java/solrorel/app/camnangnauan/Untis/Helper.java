/*
 * Static helpers that convert density-independent pixels to screen pixels, and that initialize
 * Mobile Ads and then load a banner.
 */
package solrorel.app.camnangnauan.Untis;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Helper {
    /**
     * Multiplies by display density: 8dp at density 2.0 gives 16px.
     */
    public static float pxFromDp(final float dp, Context mContext) {
        return dp * mContext.getResources().getDisplayMetrics().density;
    }

    public static void setAdsMain(Context context, AdView ads, String pub_key){
        // Uses the application context rather than the caller's.
        MobileAds.initialize(context.getApplicationContext(), pub_key);
        AdRequest adRequest = new AdRequest.Builder().build();
        ads.loadAd(adRequest);
    }
}
