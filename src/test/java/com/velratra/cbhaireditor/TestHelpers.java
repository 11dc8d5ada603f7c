/*
 * Shared test helpers. They poll the main looper for a condition, wait for the next started
 * activity, and write blank PNG files of a chosen size.
 */
package com.velratra.cbhaireditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

public final class TestHelpers {

    /** Runs the main looper until the condition holds, while background threads do their part. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 300 tries, 50 ms apart, allow about 15 seconds before the wait fails.
        for (int i = 0; i < 300; i++) {
            // Idling runs everything posted to the main looper, such as an ad close or results
            // handed back from background threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    public static Intent nextStartedActivity(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null result is
        // saved in a one-element array, which the lambda may write to.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static File writePng(File file, int width, int height) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A new ARGB_8888 bitmap is fully transparent. The quality value of 100 has no effect
            // on PNG, which is lossless.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
