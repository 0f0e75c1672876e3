/*
 * Gives a stable device identifier. It prefers the system's ANDROID_ID and otherwise falls back to
 * a UUID kept in the private "device" preferences.
 */
package com.TorriNia.game.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdUtils {

    /**
     * The device's ANDROID_ID; where it has none, a random UUID made once and kept.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty value counts as no ID, the same as null.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = sharedPreferences.getString("uuid", "");
        // Only the first call made without an ANDROID_ID creates a UUID. commit writes
        // synchronously, so every later call reads the same value, even one made right after.
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            sharedPreferences.edit().putString("uuid", id).commit();
        }
        return id;
    }
}
