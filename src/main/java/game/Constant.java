/*
 * Build-time flags and an ID. JSBridge's ad methods read IS_HAVE_AD to decide whether to go on.
 */
package game;

public class Constant {
    /**
     * 是否显示吐司
     */
    public static final boolean IS_SHOW_TOAST = false;
    /**
     * 广告第三方开关
     */
    public static final boolean IS_HAVE_AD = false;//广告第三方开关

    public static final String AD_SPLASH_ID = "YOUR_AD_SPLASH_ID";//广告开屏页
}
