package com.anythink.nativead.api;

import android.view.View;

/** Stand-in for TopOn's self-rendering hook: the app makes the ad's view and fills it. */
public interface ATNativeAdRenderer {
    View createView();

    void renderAdView(View view, NativeAd ad);
}
