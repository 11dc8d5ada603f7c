/*
 * Callback that AMInterstitialAds calls when a shown interstitial is closed.
 */
package com.velratra.cbhaireditor.Utils.interfacess;

public interface onInterstitialAdsClose {
    void onAdClosed();
}
