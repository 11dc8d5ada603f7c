/*
 * Application subclass whose static initialize sets up the shared Universal Image Loader with the
 * default configuration for the given context. It does this only on the first call; later calls
 * leave the loader as it is.
 */
package com.velratra.cbhaireditor;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class HairStyleApp extends Application {

    public static void initialize(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
    }
}
