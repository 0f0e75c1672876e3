package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/** Stand-in for TopOn's splash ad callbacks. */
public interface ATSplashAdListener {
    void onAdLoaded();

    void onNoAdError(AdError error);

    void onAdShow(ATAdInfo info);

    void onAdClick(ATAdInfo info);

    void onAdDismiss(ATAdInfo info);

    void onAdTick(long millisUntilFinished);
}
