/*
 * Wraps one Google Mobile Ads interstitial. The constructor starts loading right away and, if
 * showOnLoad is set, shows the ad as soon as it loads. Otherwise a caller checks isLoaded and then
 * calls showFullScreenAds, whose callback runs when the ad is closed.
 */
package com.velratra.cbhaireditor.Utils;

import android.app.Activity;

import com.velratra.cbhaireditor.Utils.interfacess.onInterstitialAdsClose;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AMInterstitialAds {

    private InterstitialAd iad;
    private onInterstitialAdsClose onClose;

    public AMInterstitialAds(Activity activity, final boolean showOnLoad) {
        iad = new InterstitialAd(activity);
        iad.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        iad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (showOnLoad) {
                    iad.show();
                }
            }

            @Override
            public void onAdClosed() {
                // onClose stays null until showFullScreenAds sets it, so an ad shown on load
                // closes with no callback.
                if (onClose != null) {
                    onClose.onAdClosed();
                }
            }
        });
        iad.loadAd(new AdRequest.Builder().build());
    }

    public boolean isLoaded() {
        return iad.isLoaded();
    }

    public void showFullScreenAds(onInterstitialAdsClose onClose) {
        // The callback is stored before show(), so it is in place when the close event arrives.
        this.onClose = onClose;
        iad.show();
    }
}
