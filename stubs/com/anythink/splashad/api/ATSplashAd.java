package com.anythink.splashad.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Stand-in for TopOn's splash ad (an ad service is not rebuilt). It loads when made and answers
 * posted on the main looper: a plain placeholder is shown in the container and dismissed after
 * SHOW_MILLIS, or onNoAdError for an empty unit id.
 */
public class ATSplashAd {
    public static final long SHOW_MILLIS = 3000;
    private static final String TAG = "ATSplashAd";
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public ATSplashAd(Activity activity, ViewGroup container, String unitId, ATSplashAdListener listener) {
        Log.i(TAG, "load " + unitId);
        mHandler.post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                listener.onNoAdError(new AdError("4001", "unit id is empty"));
                return;
            }
            listener.onAdLoaded();
            TextView ad = new TextView(activity);
            ad.setText("AD");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(Color.rgb(255, 143, 0));
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ATAdInfo info = new ATAdInfo(unitId);
            listener.onAdShow(info);
            // Dismissal always follows the fixed SHOW_MILLIS here, and onAdClick is never called;
            // TopOn's splash reports the user's taps through it.
            mHandler.postDelayed(() -> listener.onAdDismiss(info), SHOW_MILLIS);
        });
    }

    public void onDestory() {
        Log.i(TAG, "onDestory");
        mHandler.removeCallbacksAndMessages(null);
    }
}
