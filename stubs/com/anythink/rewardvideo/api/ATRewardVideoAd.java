package com.anythink.rewardvideo.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFullScreenAd;
import com.anythink.core.api.AdError;

/** Stand-in for TopOn's reward video: a shown ad plays to the end and rewards. */
public class ATRewardVideoAd extends ATFullScreenAd {
    private ATRewardVideoListener mListener;

    /**
     * context is ignored in this stub; TopOn's reward video uses it to load.
     */
    public ATRewardVideoAd(Context context, String unitId) {
        super(unitId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLoadResult(AdError error) {
        if (error != null) {
            mListener.onRewardedVideoAdFailed(error);
        } else {
            mListener.onRewardedVideoAdLoaded();
        }
    }

    @Override
    protected void onPlay(ATAdInfo info) {
        mListener.onRewardedVideoAdPlayStart(info);
        mListener.onRewardedVideoAdPlayEnd(info);
        mListener.onReward(info);
        mListener.onRewardedVideoAdClosed(info);
    }
}
