package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

/** Stand-in for TopOn's SDK set-up: it talks to TopOn's servers, so calls are only logged. */
public class ATSDK {
    private static final String TAG = "ATSDK";

    public static void integrationChecking(Context context) {
        Log.i(TAG, "integrationChecking");
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i(TAG, "setNetworkLogDebug " + debug);
    }

    public static void init(Context context, String appId, String appKey) {
        Log.i(TAG, "init " + appId + " " + appKey);
    }
}
