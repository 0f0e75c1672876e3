package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for Pangle's ad SDK: it talks to Pangle's servers, so init is only logged. */
public class TTAdSdk {

    public static void init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init " + config.getAppId());
    }
}
