package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for Umeng's analytics set-up: it reports to Umeng's servers, so calls are only logged. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static final String TAG = "UMConfigure";

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "setLogEnabled " + enabled);
    }

    public static void init(Context context, int deviceType, String appKey) {
        Log.i(TAG, "init " + deviceType + " " + appKey);
    }
}
