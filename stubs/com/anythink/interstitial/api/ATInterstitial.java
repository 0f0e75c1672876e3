package com.anythink.interstitial.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFullScreenAd;
import com.anythink.core.api.AdError;

/** Stand-in for TopOn's interstitial: a shown ad shows, then closes. */
public class ATInterstitial extends ATFullScreenAd {
    private ATInterstitialListener mListener;

    /**
     * context is ignored in this stub; TopOn's interstitial uses it to load.
     */
    public ATInterstitial(Context context, String unitId) {
        super(unitId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLoadResult(AdError error) {
        if (error != null) {
            mListener.onInterstitialAdLoadFail(error);
        } else {
            mListener.onInterstitialAdLoaded();
        }
    }

    @Override
    protected void onPlay(ATAdInfo info) {
        mListener.onInterstitialAdShow(info);
        mListener.onInterstitialAdClose(info);
    }
}
