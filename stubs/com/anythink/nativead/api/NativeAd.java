package com.anythink.nativead.api;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

import java.util.List;

/**
 * Stand-in for TopOn's native ad: a placeholder ad whose texts name its unit id. renderAdView puts
 * the renderer's view into the ad view with a close button.
 */
public class NativeAd {
    private static final String TAG = "NativeAd";
    private final ATAdInfo mInfo;
    private final String mUnitId;
    private ATNativeEventListener mEventListener;
    private ATNativeDislikeListener mDislikeListener;

    NativeAd(String unitId) {
        mUnitId = unitId;
        mInfo = new ATAdInfo(unitId);
    }

    /**
     * Texts are fixed strings built from the unit id in this stub; TopOn's come from the loaded
     * ad.
     */
    public String getTitle() {
        return "AD " + mUnitId;
    }

    public String getDescriptionText() {
        return "Native ad of unit " + mUnitId;
    }

    public String getCallToActionText() {
        return "OPEN";
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        mEventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        mDislikeListener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        Log.i(TAG, "renderAdView " + mUnitId);
        View adView = renderer.createView();
        renderer.renderAdView(adView, this);
        view.removeAllViews();
        view.addView(adView);
        TextView close = new TextView(view.getContext());
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setPadding(16, 8, 16, 8);
        close.setOnClickListener(v -> mDislikeListener.onAdCloseButtonClick(view, mInfo));
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * params is ignored and no impression is ever reported in this stub; TopOn's native ad calls
     * onAdImpressed once shown.
     */
    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams params) {
        Log.i(TAG, "prepare " + mUnitId);
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> mEventListener.onAdClicked(view, mInfo));
        }
    }

    public void clear(ATNativeAdView view) {
        Log.i(TAG, "clear " + mUnitId);
        view.removeAllViews();
    }

    public void destory() {
        Log.i(TAG, "destory " + mUnitId);
        mEventListener = null;
        mDislikeListener = null;
    }
}
