// Stand-in for the Google Mobile Ads SDK's MobileAds (the SDK is not served): initializing does
// nothing, as there is no ad service to reach.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
