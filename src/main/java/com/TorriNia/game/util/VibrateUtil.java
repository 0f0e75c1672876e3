/*
 * Fetches the system vibrator once and vibrates for the given number of milliseconds with the
 * single-duration call.
 */
package com.TorriNia.game.util;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtil {
    private final Vibrator mVibrator;

    public VibrateUtil(Context context) {
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void doVibrate(long milliseconds) {
        mVibrator.vibrate(milliseconds);
    }
}
