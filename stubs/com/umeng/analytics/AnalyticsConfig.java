package com.umeng.analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/** Stand-in for Umeng's config: getChannel reads the manifest's UMENG_CHANNEL meta-data. */
public class AnalyticsConfig {

    public static String getChannel(Context context) {
        String channel = null;
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                channel = metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AnalyticsConfig", "getChannel", e);
        }
        Log.i("AnalyticsConfig", "getChannel " + channel);
        return channel;
    }
}
