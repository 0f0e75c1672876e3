package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

/** Stand-in for TopOn's native ad close callback. */
public interface ATNativeDislikeListener {
    void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo info);
}
