package com.anythink.core.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in part shared by TopOn's reward video and interstitial (an ad service is not rebuilt).
 * It answers posted on the main looper: load gives a ready ad, or an error for an empty unit id;
 * show of a ready ad plays it once.
 */
public abstract class ATFullScreenAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mUnitId;
    private boolean mReady;

    protected ATFullScreenAd(String unitId) {
        mUnitId = unitId;
    }

    /** error is null when the ad loaded. */
    protected abstract void onLoadResult(AdError error);

    protected abstract void onPlay(ATAdInfo info);

    public void load() {
        Log.i(getClass().getSimpleName(), "load " + mUnitId);
        mHandler.post(() -> {
            mReady = !TextUtils.isEmpty(mUnitId);
            onLoadResult(mReady ? null : new AdError("4001", "unit id is empty"));
        });
    }

    public boolean isAdReady() {
        return mReady;
    }

    /**
     * activity is ignored in this stub, while TopOn's show needs it to open the ad; here one load
     * allows one show.
     */
    public void show(Activity activity) {
        Log.i(getClass().getSimpleName(), "show " + mUnitId);
        if (!mReady) {
            return;
        }
        mReady = false;
        ATAdInfo info = new ATAdInfo(mUnitId);
        mHandler.post(() -> onPlay(info));
    }
}
