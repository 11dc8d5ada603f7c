/*
 * Checks that the launcher intent opens SplashActivity, which must have an interstitial loaded
 * once setup ends. After the ad has been shown and closed, it must start HomeActivity and finish
 * itself.
 */
package com.velratra.cbhaireditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velratra.cbhaireditor.activities.HomeActivity;
import com.velratra.cbhaireditor.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherShowsInterstitialThenOpensHome() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velratra.cbhaireditor");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // InterstitialAd.loadAd marks the ad loaded synchronously, so it is already loaded when
        // setup returns.
        assertTrue(splash.iad.isLoaded());

        // The close event is posted to the main looper, so the helper idles the looper until the
        // start of HomeActivity shows up.
        Intent next = TestHelpers.nextStartedActivity(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // show() clears the loaded flag, so false here means the ad was actually shown rather than
        // skipped.
        assertFalse("the interstitial was shown", splash.iad.isLoaded());
        assertTrue(splash.isFinishing());
    }
}
