package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Stand-in for TopOn's interstitial (an ad service is not rebuilt). It answers posted on the main
 * looper: load gives a ready ad, or an error for an empty unit id; show shows it, then closes it.
 */
public class ATInterstitial {
    private static final String TAG = "ATInterstitial";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mUnitId;
    private ATInterstitialListener mListener;
    private boolean mReady;

    public ATInterstitial(Context context, String unitId) {
        mUnitId = unitId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        mListener = listener;
    }

    public void load() {
        Log.i(TAG, "load " + mUnitId);
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mUnitId)) {
                mListener.onInterstitialAdLoadFail(new AdError("4001", "unit id is empty"));
                return;
            }
            mReady = true;
            mListener.onInterstitialAdLoaded();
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
            mListener.onInterstitialAdShow(info);
            mListener.onInterstitialAdClose(info);
        });
    }
}
