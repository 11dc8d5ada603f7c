/*
 * Loads and resizes bitmaps against the screen's pixel size, through one shared instance.
 * getInstance resets that instance's context to the application context on every call.
 * getCompressedBitmap reads only the image bounds first, then decodes with a power-of-two sample
 * size so neither side exceeds the screen. getScaledBitmap stretches or shrinks a bitmap to fit
 * the screen, keeping its aspect ratio.
 */
package com.velratra.cbhaireditor.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

public class ImageUtils {

    private static ImageUtils instance;
    private Context context;

    public static ImageUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ImageUtils();
        }
        // Storing the application context keeps the long-lived shared instance from holding on to
        // an activity.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public Bitmap getCompressedBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        options.inSampleSize = 1;
        // Example: 1000x600 on a 320x470 screen. 1000/1 and 1000/2 are still wider than 320; at 4
        // the result is 250x150, which fits, so the sample size is 4.
        while (options.outWidth / options.inSampleSize > metrics.widthPixels
                || options.outHeight / options.inSampleSize > metrics.heightPixels) {
            options.inSampleSize *= 2;
        }
        // This must be cleared, or the second decode would also return only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public Bitmap getScaledBitmap(Bitmap bitmap) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Taking the smaller ratio keeps both sides within the screen. For example, 100x50 on
        // 320x470 gives min(3.2, 9.4) = 3.2, which makes 320x160.
        float scale = Math.min((float) metrics.widthPixels / bitmap.getWidth(),
                (float) metrics.heightPixels / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
