/*
 * Exposes static entry points that read and write a private SharedPreferences file named "game",
 * launch screens, play sound and report analytics. They answer back by running natvieCallJs(event,
 * payload) through ConchJNI.RunJS. Most methods hop onto the main thread through mHandler before
 * touching the activity or the script runtime, so callers may be on any thread. mMainActivity must
 * be assigned before any method that uses it, or those calls throw a NullPointerException. Share
 * and screenshot settings pass from appShare and saveScreen to the next step through public static
 * fields rather than Intent extras.
 */
package game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.TorriNia.game.data.AppCallbackData;
import com.TorriNia.game.data.WechatPayPrepareData;
import com.TorriNia.game.event.SplashCloseEvent;
import com.TorriNia.game.screenshot.ScreenShotActivity;
import com.TorriNia.game.util.DeviceIdUtils;
import com.TorriNia.game.util.ShareUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.xiaowanzi.bqdz.R;

import java.util.UUID;

import layaair.game.browser.ConchJNI;

import org.greenrobot.eventbus.EventBus;

public class JSBridge {

    /**
     * One shared instance serializes callback payloads and parses pay data; showVideoAD builds its
     * own instead.
     */
    private static Gson sGson = new Gson();

    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread, where Toasts and
     * startActivity must run.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts null; every method that dereferences it needs it assigned first.
     */
    public static MainActivity mMainActivity = null;

    /**
     * loginWeChat sets this to false and bindWeChat sets it to true, each before posting its work.
     */
    public static boolean sIsBindWechat = false;
    public static boolean sIsWechatShare = false;
    /**
     * Screenshot region and save flag. appShare overwrites only the fields its params string
     * supplies, and saveScreen resets them to 0, 0, 1, 1 with saving on. The values persist
     * between calls.
     */
    public static float sScreenshotX = 0;
    public static float sScreenshotY = 0;
    public static float sScreenshotWidth = 1;
    public static float sScreenshotHeight = 1;
    public static int sIsSaveToAlbum = 0;
    /**
     * appShare keeps the share text and link here on the screenshot path only; the image path
     * passes them straight to ShareUtil.
     */
    public static String sShareTitle;
    public static String sShareTip;
    public static String sShareUrl;

    private static final String TAG = JSBridge.class.getSimpleName();

    /**
     * Returns "0" when nothing has been saved yet; both guest logins write "2".
     */
    public static String loginType() {
        SharedPreferences sharedPreferences = mMainActivity.getSharedPreferences("game", Context.MODE_PRIVATE);
        return sharedPreferences.getString("loginType", "0");
    }

    /**
     * Returns 2 at once, and the splash is closed later on the main thread by an EventBus post of
     * SplashCloseEvent.
     */
    public static int login() {
        // 关闭Splash
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(SplashCloseEvent.createData());
            }
        });
        return 2;
    }

    /**
     * Creates a fresh random UUID account on every call and overwrites any stored account, so a
     * repeated guest login yields a new identity. commit writes synchronously, so the values are
     * stored before the script gets the 'check' event with '0'.
     */
    public static void loginGuest() {
        String guest = UUID.randomUUID().toString();
        SharedPreferences sharedPreferences = mMainActivity.getSharedPreferences("game", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("loginType", "2");
        editor.putString("account", guest);
        editor.commit();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ConchJNI.RunJS("natvieCallJs('check','0')");
            }
        });
    }

    /**
     * Uses the device id from getIDFA as the account, so repeated calls on the same device keep
     * one identity.
     */
    public static void loginGuest2() {
        String IDFA = getIDFA();
        SharedPreferences sharedPreferences = mMainActivity.getSharedPreferences("game", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Registration is reported only when no account is stored yet, on the first login. The
        // read happens before the new account is put, so it still sees the old state. The login
        // event is reported on every call.
        if (sharedPreferences.getString("account", "").equals("")) {
            Tracking.setRegisterWithAccountID(IDFA);
        }
        Tracking.setLoginSuccessBusiness(IDFA);//设置登录成功事件
        editor.putString("loginType", "2");
        editor.putString("account", IDFA);
        editor.commit();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ConchJNI.RunJS("natvieCallJs('check','0')");
            }
        });
    }

    /**
     * Returns "" when no name is stored; getAvatar falls back to "" and getGender to "0" the same
     * way.
     */
    public static String loginName() {
        SharedPreferences sharedPreferences = mMainActivity.getSharedPreferences("game", Context.MODE_PRIVATE);
        return sharedPreferences.getString("name", "");
    }

    public static String getAvatar() {
        SharedPreferences sharedPreferences = mMainActivity.getSharedPreferences("game", Context.MODE_PRIVATE);
        return sharedPreferences.getString("avatar", "");
    }

    public static String getGender() {
        SharedPreferences sharedPreferences = mMainActivity.getSharedPreferences("game", Context.MODE_PRIVATE);
        return sharedPreferences.getString("sex", "0");
    }

    /**
     * Besides returning the stored account, it reports a login success to Tracking each time the
     * account is non-empty, so repeated calls report repeated logins.
     */
    public static String getUid() {
        SharedPreferences sharedPreferences = mMainActivity.getSharedPreferences("game", Context.MODE_PRIVATE);
        String account = sharedPreferences.getString("account", "");
        if (!"".equals(account)) {
            Tracking.setLoginSuccessBusiness(account);
        }
        return account;
    }

    public static void loginWeChat() {
        sIsBindWechat = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                postWechatLoginMessage();
            }
        });
    }

    /**
     * Unlike loginWeChat, it checks haveWeChat first on the main thread. When that returns 0, the
     * script gets an 'error' event with the not-installed text and nothing else runs.
     */
    public static void bindWeChat() {
        sIsBindWechat = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (haveWeChat() == 0) {
                    ConchJNI.RunJS("natvieCallJs('error','" + GameApplication.getInstance().getString(R.string.wx_not_install_tip) + "')");
                    return;
                }

                postWechatLoginMessage();
            }
        });
    }

    public static void starPayServer() {

    }

    public static void splashShow(final String callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Read-and-clear flag: returns the stored updateInfo (0 if absent) and resets it to 0, so a
     * stored 1 is returned once and the next call returns 0. It uses GameApplication rather than
     * mMainActivity, so it works before the activity is assigned.
     */
    public static int updateUserInfo() {
        SharedPreferences sharedPreferences = GameApplication.getInstance().getSharedPreferences("game", Context.MODE_PRIVATE);
        int updateInfo = sharedPreferences.getInt("updateInfo", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("updateInfo", 0);
        editor.commit();
        return updateInfo;
    }

    public static String getVersion() {
        return GameApplication.sGameVersion;
    }

    /**
     * The device id comes from DeviceIdUtils with the application context rather than the
     * activity.
     */
    public static String getIDFA() {
        return DeviceIdUtils.getDeviceId(GameApplication.getInstance());
    }

    public static int haveWeChat() {
        return 0 ;
    }

    public static void finishIOSPay() {

    }

    public static void tracePay() {

    }

    /**
     * Stored WeChat ids; both getters return "" when absent.
     */
    public static String getWXUnionID() {
        SharedPreferences sharedPreferences = mMainActivity.getSharedPreferences("game", Context.MODE_PRIVATE);
        return sharedPreferences.getString("wx_unionid", "");
    }

    public static String getWXOpenID() {
        SharedPreferences sharedPreferences = mMainActivity.getSharedPreferences("game", Context.MODE_PRIVATE);
        return sharedPreferences.getString("wx_openid", "");
    }

    /**
     * There are two share paths. With an image URL, Glide downloads the image and
     * ShareUtil.shareImage sends it; without one, the comma-separated params drive a screenshot.
     * Both paths first need haveWeChat to be non-zero; otherwise only a Toast is shown.
     */
    public static void appShare(final String title, final String tips, final String url, final String image, final String params) {
        Log.e(TAG, "appShare: title = " + title + ", tips = " + tips + ", url = " + url + ", image = " + image + ", params = " + params);

        // 未安装微信直接接受tip
        if (haveWeChat() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mMainActivity, mMainActivity.getResources().getString(R.string.wx_not_install_tip), Toast.LENGTH_SHORT).show();
                }
            });
            return ;
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 接受图片
                if (!TextUtils.isEmpty(image)) {
                    // Glide delivers the decoded bitmap to onResourceReady on the main thread,
                    // after this Runnable has already returned.
                    Glide.with(mMainActivity)
                            .asBitmap()
                            .load(image)//加载图片
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Bitmap bitmap = resource;
                                    // Scales only when both sides exceed 100 and does not keep the
                                    // aspect ratio: 400x200 becomes 100x100, while 400x80 is sent
                                    // at full size.
                                    if (bitmap.getHeight() > 100 && bitmap.getWidth() > 100) {
                                        bitmap = Bitmap.createScaledBitmap(resource, 100, 100, true);
                                    }
                                    if (bitmap != null) {
                                        ShareUtil.shareImage(title, tips, url, bitmap);
                                    } else {
                                        Toast.makeText(mMainActivity, mMainActivity.getResources().getString(R.string.wx_share_download_image_fail), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                } else {
                    sShareTitle = title;
                    sShareTip = tips;
                    sShareUrl = url;
                    // Fields are x, y, width, height and saveToAlbum, in that order; missing
                    // trailing fields keep whatever earlier calls left. For example, "0,0.2,1,0.6"
                    // sets x 0, y 0.2, width 1 and height 0.6 and leaves sIsSaveToAlbum unchanged.
                    // An empty string splits into one empty element, so Float.parseFloat throws
                    // NumberFormatException; a null params throws NullPointerException.
                    String[] sArr = params.split(",");
                    if (sArr.length > 0) {
                        sScreenshotX = Float.parseFloat(sArr[0]);
                    }
                    if (sArr.length > 1) {
                        sScreenshotY = Float.parseFloat(sArr[1]);
                    }
                    if (sArr.length > 2) {
                        sScreenshotWidth = Float.parseFloat(sArr[2]);
                    }
                    if (sArr.length > 3) {
                        sScreenshotHeight = Float.parseFloat(sArr[3]);
                    }
                    if (sArr.length > 4) {
                        sIsSaveToAlbum = Integer.parseInt(sArr[4]); // 默认0
                    }
                    Log.e(TAG, "appShare: sScreenshotY = " + sScreenshotY + ", sScreenshotHeight = " + sScreenshotHeight + ", sIsSaveToAlbum = " + sIsSaveToAlbum);

                    // With 0 it opens ScreenShotActivity directly; with any other value it calls
                    // MainActivity.requestSDPermission instead.
                    if (sIsSaveToAlbum == 0) {
                        mMainActivity.startActivity(new Intent(mMainActivity, ScreenShotActivity.class));
                    } else {
                        mMainActivity.requestSDPermission();
                    }

                    // Raised only on the screenshot path, not the image path.
                    sIsWechatShare = true;
                }
            }
        });
    }

    /**
     * The argument is only logged. The region is reset to the defaults and saving is forced on
     * before requestSDPermission, so a save after a cropped share captures the default region.
     */
    public static void saveScreen(String saveToAlbum) {
        Log.e(TAG, "saveScreen: param = " + saveToAlbum);

        sScreenshotX = 0;
        sScreenshotY = 0;
        sScreenshotWidth = 1;
        sScreenshotHeight = 1;
        sIsSaveToAlbum = 1;

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mMainActivity.requestSDPermission();
            }
        });
    }

    /**
     * Last type passed to showVideoAD, with double quotes stripped; the posted Runnable reads it
     * when it runs, not when it is posted.
     */
    public static String sShowVideoADType;

    public static void initAD() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Sends the payload built from createData("0", "1") on the 'video' event right
                // away, without loading anything.
                ConchJNI.RunJS("natvieCallJs('video','" + sGson.toJson(AppCallbackData.createData("0", "1")) + "')");
            }
        });
    }

    public static void initBannerAD(final String name) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!Constant.IS_HAVE_AD){
                    return;
                }
            }
        });
    }

    public static void showBannerAD(final String name) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!Constant.IS_HAVE_AD){
                    return;
                }
            }
        });
    }

    public static void closeBannerAD(final String name) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!Constant.IS_HAVE_AD){
                    return;
                }
            }
        });
    }

    public static void initFlow(final String name) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!Constant.IS_HAVE_AD){
                    return;
                }
            }
        });
    }

    //刷新流量广告
    public static void reloadingFlow(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!Constant.IS_HAVE_AD){
                    return;
                }
            }
        });
    }

    public static void showFlow(final double sh) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!Constant.IS_HAVE_AD){
                    return;
                }
            }
        });
    }

    public static void closeFlow() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!Constant.IS_HAVE_AD){
                    return;
                }
            }
        });
    }

    public static void showSplashAd(final String os) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!Constant.IS_HAVE_AD){
                    return;
                }
            }
        });
    }

    public static void initInterstitialAd(final String name) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!Constant.IS_HAVE_AD){
                    return;
                }
            }
        });
    }

    public static void showInterstitialAd(final String name) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!Constant.IS_HAVE_AD){
                    return;
                }
            }
        });
    }

    public static void initInterstitialAd2(final String name) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!Constant.IS_HAVE_AD){
                    return;
                }
            }
        });
    }

    public static void showInterstitialAd2(final String name) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!Constant.IS_HAVE_AD){
                    return;
                }
            }
        });
    }

    public static void initVideoAD(final String name) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!Constant.IS_HAVE_AD){
                    return;
                }
            }
        });
    }

    public static void showVideoAD(final String name, String type) {

        // video：1,play:0, cancel:4,finish:  3
        sShowVideoADType = type.replace("\"", "");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // With ads switched off, no ad plays: the script at once receives status "3"
                // together with the type, so it goes on as though the video had finished.
                if (!Constant.IS_HAVE_AD){
                    String jsonRewardVerify = new Gson().toJson(AppCallbackData.createData("0", "3", sShowVideoADType));
                    Log.e(TAG, "onRewardVerify: json = " + jsonRewardVerify + ", type = " + sShowVideoADType);
                    ConchJNI.RunJS("natvieCallJs('video','" + jsonRewardVerify + "')");
                    return;
                }
            }
        });
    }

    public static void trackingPay(final String orderId, final String money) {
        // money must parse as a float: "6.00" reports 6.0, while an empty or non-numeric string
        // throws NumberFormatException on the caller's thread. The channel and currency are fixed.
        Tracking.setPayment(orderId, "alipay", "CNY", Float.valueOf(money));//设置支付事件
    }

    public static void umLog(final String value) {
        // The string is used as the event id for the application context.
        MobclickAgent.onEvent(GameApplication.getInstance(), value);
    }

    /**
     * An empty or null param returns silently. Here the not-installed error reaches the script on
     * the caller's thread, whereas bindWeChat sends it from the main thread.
     */
    public static void dealPay(final String param) {
        Log.e(TAG, "dealPay: param = " + param);

        if (TextUtils.isEmpty(param)) {
            return;
        }
        // 未安装微信直接接受tip
        if (haveWeChat() == 0){
            ConchJNI.RunJS("natvieCallJs('error','" + GameApplication.getInstance().getString(R.string.wx_not_install_tip) + "')");
            return;
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The JSON is parsed on the main thread, and only the order id is kept, in
                // sOrderId; malformed JSON makes Gson throw there on the UI thread.
                WechatPayPrepareData prepareData = sGson.fromJson(param, WechatPayPrepareData.class);
                sOrderId = prepareData.getOrderid();
            }
        });
    }

    public static int sOrderId;

    /**
     * Script keys get a "game_" prefix, so setItem("account", "x") writes game_account and cannot
     * overwrite the login account stored under account. Missing keys read as "".
     */
    public static String getItem(String key) {
        SharedPreferences sharedPreferences = mMainActivity.getSharedPreferences("game", Context.MODE_PRIVATE);
        return sharedPreferences.getString("game_" + key, "");
    }

    /**
     * commit blocks until the value is written to disk, so it survives even an immediate process
     * exit.
     */
    public static void setItem(String key, String value) {
        SharedPreferences sharedPreferences = mMainActivity.getSharedPreferences("game", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("game_" + key, value);
        editor.commit();
    }

    private static void postWechatLoginMessage() {
    }

    /**
     * Only the channel "toutiao" maps to 1; any other channel, including a missing one, returns
     * 29.
     */
    public static int getPlatform() {
        String channel = AnalyticsConfig.getChannel(mMainActivity);
        if ("toutiao".equals(channel)) {
            return 1;//抖音小游戏
        }
        return 29;
    }

    /**
     * The two parts are independent: an empty wav skips the sound, yet warn "1" still triggers
     * doVibrate(500). Any other warn value does not vibrate.
     */
    public static void playSound(final String wav, final String warn) {
        Log.e(TAG, "playSound: wav = " + wav + ", warn = " + warn);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(wav)) {
                    mMainActivity.getSoundUtil().playSound(wav);
                }
                if ("1".equals(warn)) {
                    mMainActivity.getVibrateUtil().doVibrate(500);
                }
            }
        });
    }

    /**
     * Only the exact string "-1" passes true to playMusic; "1", "0" or null pass false. An empty
     * music name returns before anything is posted.
     */
    public static void playMusic(final String music, final String loop) {
        Log.e(TAG, "playMusic: music = " + music + ", loop = " + loop);
        if (TextUtils.isEmpty(music)) {
            return;
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mMainActivity.getSoundUtil().playMusic(music, "-1".equals(loop));
            }
        });
    }

    public static void stopMusic() {
        Log.e(TAG, "stopMusic: ");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mMainActivity.getSoundUtil().releaseMusic();
            }
        });
    }

    /**
     * Both agreement screens open FragmentsActivity and differ only in the "Title" extra.
     */
    public static void showUserContract() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mMainActivity, FragmentsActivity.class);
                intent.putExtra("Title", "用户协议");
                mMainActivity.startActivity(intent);
            }
        });
    }

    public static void showUserPrivacy() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mMainActivity, FragmentsActivity.class);
                intent.putExtra("Title", "隐私协议");
                mMainActivity.startActivity(intent);
            }
        });
    }

    /**
     * Only finishes MainActivity, on the main thread.
     */
    public static void finishApp() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mMainActivity.finish();
            }
        });
    }
}
