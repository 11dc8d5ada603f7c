// Stand-in for Facebook Audience Network's banner AdView, with no ad server: a blank view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    /**
     * The placement ID and size are ignored, unlike Audience Network, which requests and sizes the
     * banner by them.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
