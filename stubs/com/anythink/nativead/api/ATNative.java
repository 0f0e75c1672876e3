package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * Stand-in for TopOn's native ad loader (an ad service is not rebuilt). makeAdRequest answers
 * posted on the main looper with one ad that getNativeAd hands out once, or an error for an empty
 * unit id.
 */
public class ATNative {
    private static final String TAG = "ATNative";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mUnitId;
    private final ATNativeNetworkListener mListener;
    private NativeAd mAd;

    public ATNative(Context context, String unitId, ATNativeNetworkListener listener) {
        mUnitId = unitId;
        mListener = listener;
    }

    /**
     * The extras are only logged in this stub; TopOn passes them on with the ad request.
     */
    public void setLocalExtra(Map<String, Object> extra) {
        Log.i(TAG, "setLocalExtra " + extra);
    }

    public void makeAdRequest() {
        Log.i(TAG, "makeAdRequest " + mUnitId);
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mUnitId)) {
                mListener.onNativeAdLoadFail(new AdError("4001", "unit id is empty"));
                return;
            }
            mAd = new NativeAd(mUnitId);
            mListener.onNativeAdLoaded();
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = mAd;
        mAd = null;
        return ad;
    }
}
