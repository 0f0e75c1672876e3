package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Stand-in for TopOn's reward video (an ad service is not rebuilt). It answers posted on the main
 * looper: load gives a ready ad, or an error for an empty unit id; show plays it to the end.
 */
public class ATRewardVideoAd {
    private static final String TAG = "ATRewardVideoAd";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mUnitId;
    private ATRewardVideoListener mListener;
    private boolean mReady;

    public ATRewardVideoAd(Context context, String unitId) {
        mUnitId = unitId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    public void load() {
        Log.i(TAG, "load " + mUnitId);
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mUnitId)) {
                mListener.onRewardedVideoAdFailed(new AdError("4001", "unit id is empty"));
                return;
            }
            mReady = true;
            mListener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void show(Activity activity) {
        Log.i(TAG, "show " + mUnitId);
        if (!mReady) {
            return;
        }
        mReady = false;
        ATAdInfo info = new ATAdInfo(mUnitId);
        mHandler.post(() -> {
            mListener.onRewardedVideoAdPlayStart(info);
            mListener.onRewardedVideoAdPlayEnd(info);
            mListener.onReward(info);
            mListener.onRewardedVideoAdClosed(info);
        });
    }
}
