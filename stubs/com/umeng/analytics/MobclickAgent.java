package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for Umeng's event reporting: it reports to Umeng's servers, so calls are only logged. */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        Log.i(TAG, "setScenarioType " + type);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }
}
