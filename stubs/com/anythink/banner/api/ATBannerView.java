package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Stand-in for TopOn's banner view (an ad service is not rebuilt). loadAd answers posted on the
 * main looper: a plain placeholder banner is loaded and shown, or an error for an empty unit id.
 */
public class ATBannerView extends FrameLayout {
    private static final String TAG = "ATBannerView";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mUnitId;
    private ATBannerListener mListener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        Log.i(TAG, "loadAd " + mUnitId);
        // In this stub every load with a non-empty unit id succeeds with one fixed placeholder,
        // and no auto-refresh callback ever comes; TopOn's banner can refresh itself and report
        // it.
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mUnitId)) {
                mListener.onBannerFailed(new AdError("4001", "unit id is empty"));
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("AD");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(Color.rgb(0, 121, 107));
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mListener.onBannerLoaded();
            mListener.onBannerShow(new ATAdInfo(mUnitId));
        });
    }

    public void destroy() {
        Log.i(TAG, "destroy " + mUnitId);
        removeAllViews();
    }
}
