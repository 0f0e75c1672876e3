/*
 * Reads density and pixel sizes from Resources.getSystem(), so the results ignore any one
 * activity's configuration. dp2px rounds to the nearest pixel, so 16dp at density 2.75 gives 44px.
 */
package com.TorriNia.game.util;

import android.content.res.Resources;

/**
 * Sizes from the system's display metrics, so they can be read before any activity exists.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getWindowWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
