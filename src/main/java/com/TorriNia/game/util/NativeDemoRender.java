/*
 * Inflates the native ad layout and fills its title, description and call-to-action texts from the
 * ad. The same three text views are kept as the clickable views, to be fetched after rendering.
 * AdUtilTest clicks the rendered title and expects an onAdClicked log line.
 */
package com.TorriNia.game.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;
import com.xiaowanzi.bqdz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the native ad's view and fills it from the ad.
 */
public class NativeDemoRender implements ATNativeAdRenderer {
    private final Context mContext;
    private final List<View> mClickViews = new ArrayList<>();

    public NativeDemoRender(Context context) {
        mContext = context;
    }

    @Override
    public View createView() {
        // The layout is inflated without a parent, so its root's layout params are dropped and the
        // view is not attached here.
        return LayoutInflater.from(mContext).inflate(R.layout.native_ad_item, null);
    }

    @Override
    public void renderAdView(View view, NativeAd ad) {
        TextView title = view.findViewById(R.id.native_ad_title);
        TextView desc = view.findViewById(R.id.native_ad_desc);
        TextView cta = view.findViewById(R.id.native_ad_cta);
        title.setText(ad.getTitle());
        desc.setText(ad.getDescriptionText());
        cta.setText(ad.getCallToActionText());
        // Clearing first limits the list to the latest render's three views, so rendering again
        // never adds duplicates.
        mClickViews.clear();
        mClickViews.add(title);
        mClickViews.add(desc);
        mClickViews.add(cta);
    }

    /**
     * Returns the live list, which stays empty until renderAdView has run.
     */
    public List<View> getClickView() {
        return mClickViews;
    }
}
