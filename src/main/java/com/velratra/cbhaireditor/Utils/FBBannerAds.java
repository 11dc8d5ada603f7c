/*
 * Makes an Audience Network banner 50 high for the activity, adds it to the given layout and
 * starts loading it. The view is kept in a public field.
 */
package com.velratra.cbhaireditor.Utils;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FBBannerAds {

    public AdView fbAdView;
    private Activity activity;

    public FBBannerAds(Activity activity) {
        this.activity = activity;
    }

    public void showBannersAdsFB(LinearLayout layout) {
        // Each call makes and adds a new AdView, so calling twice adds two banners.
        fbAdView = new AdView(activity, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        layout.addView(fbAdView);
        fbAdView.loadAd();
    }
}
