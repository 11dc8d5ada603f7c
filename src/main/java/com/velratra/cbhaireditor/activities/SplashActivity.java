/*
 * Shows the splash layout, sets up the app and the ad SDKs, and starts loading an interstitial ad.
 * A background thread then waits 5 seconds when a network is connected, or 1 second when none is,
 * and posts the next step to the UI thread. If the interstitial has finished loading by then it is
 * shown, and HomeActivity opens when it is closed; otherwise HomeActivity opens at once. Pressing
 * back finishes the splash and ends the whole process.
 */
package com.velratra.cbhaireditor.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velratra.cbhaireditor.HairStyleApp;
import com.velratra.cbhaireditor.R;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SplashActivity extends AppCompatActivity {

    AdRequest adRequest;
    public InterstitialAd iad;
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for a 32-bit-per-pixel window surface once the window exists.
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }
    public void onPause() {
        super.onPause();
    }
    public void onBackPressed() {
        finish();
        // Ends the whole process, not only this activity, so back on the splash leaves the app
        // entirely.
        System.exit(0);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        HairStyleApp.initialize(this);
        MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");
        // Loading starts here, before LoadThread runs, so the wait in LoadThread gives the ad time
        // to arrive before SubThread checks iad.isLoaded().
        iad = new InterstitialAd(this);
        iad.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        adRequest = new AdRequest.Builder().build();
        iad.loadAd(adRequest);


        new LoadThread().start();
    }
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    class LoadThread extends Thread {



        @Override
        public void run() {
            try {
                if (isNetworkAvailable()) {
                    // A longer wait when online gives the interstitial a chance to load; offline
                    // it could not load, so the wait is cut to one second.
                    sleep(5000);
                } else {
                    sleep(1000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();

            } finally {
                // Posting from finally means navigation happens even if the sleep is interrupted,
                // and runOnUiThread is needed because showing the ad and starting activities must
                // run on the main thread.
                runOnUiThread(new SubThread());
            }

        }

        class SubThread implements Runnable {

            @Override
            public void run() {
                if (iad.isLoaded()) {
                    iad.show();
                } else {
                    SplashActivity.this.finish();
                    Intent i = new Intent(SplashActivity.this, HomeActivity.class);
                    SplashActivity.this.startActivity(i);
                }
                // Closing the shown ad finishes the splash and opens HomeActivity.
                iad.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        SplashActivity.this.finish();
                        Intent i = new Intent(SplashActivity.this, HomeActivity.class);
                        SplashActivity.this.startActivity(i);
                    }
                });
            }
        }
    }
}
