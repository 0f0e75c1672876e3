/*
 * Writes debug-level log lines under GameApplication.TAG unless the caller gives a tag.
 */
package com.TorriNia.game.util;

import android.util.Log;

import game.GameApplication;

public class LogUtil {

    public static void log(String msg) {
        log(GameApplication.TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
