/*
 * Builds an ad SDK config that holds only the app id and passes it to TTAdSdk.init.
 * GameApplicationTest expects exactly one init with this id.
 */
package com.TorriNia.game.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Initialises the Pangle ad SDK; GameApplication calls it once, at start-up.
 */
public class TTAdManagerHolder {
    public static final String TT_APP_ID = "YOUR_TT_APP_ID";

    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(TT_APP_ID).build());
    }
}
