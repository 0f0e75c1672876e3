/*
 * Calls JSBridge's static methods against a fresh MainActivity and checks their effects. These are
 * the values stored in the "game" preferences, the answers to the script logged under ConchJNI,
 * and the calls logged under the Tracking, MobclickAgent and ad tags. The bridge is static, so
 * each test relies on setUp building the activity first.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.xiaowanzi.bqdz.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {
    /**
     * The script call expected after each guest login.
     */
    private static final String CHECK = "natvieCallJs('check','0')";

    private MainActivity activity;
    private SharedPreferences game;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        game = activity.getSharedPreferences("game", Context.MODE_PRIVATE);
    }

    @Test
    public void loginGuestMakesANewAccountEachTime() {
        JSBridge.loginGuest();
        String first = JSBridge.getUid();
        JSBridge.loginGuest();
        assertNotEquals(first, JSBridge.getUid());
        assertEquals("2", JSBridge.loginType());
        assertEquals(List.of(CHECK, CHECK), Logs.of("ConchJNI"));
    }

    @Test
    public void loginGuest2UsesTheDeviceIdAndTracksRegistrationOnce() {
        JSBridge.loginGuest2();
        JSBridge.loginGuest2();
        String id = JSBridge.getIDFA();
        // The stored account equals getIDFA, so the device id also serves as the account id.
        assertEquals(id, game.getString("account", null));
        assertEquals(id, JSBridge.getIDFA());
        // Two logins track registration once but login success twice.
        assertEquals(List.of("setRegisterWithAccountID " + id, "setLoginSuccessBusiness " + id,
                "setLoginSuccessBusiness " + id), Logs.of("Tracking"));
        assertEquals(List.of(CHECK, CHECK), Logs.of("ConchJNI"));
    }

    @Test
    public void storedLoginState() {
        assertEquals("0", JSBridge.loginType());
        assertEquals("", JSBridge.getUid());
        assertEquals("0", JSBridge.getGender());
        assertTrue(Logs.of("Tracking").isEmpty());

        // The preferences are written directly, as a login would leave them. getUid then also
        // reports a login success to Tracking.
        game.edit().putString("account", "a1").putString("name", "Ann").putString("wx_openid", "o1")
                .putInt("updateInfo", 1).commit();
        assertEquals("a1", JSBridge.getUid());
        assertEquals(List.of("setLoginSuccessBusiness a1"), Logs.of("Tracking"));
        assertEquals("Ann", JSBridge.loginName());
        assertEquals("o1", JSBridge.getWXOpenID());
        // updateInfo is read once: the first call returns 1 and the next returns 0.
        assertEquals(1, JSBridge.updateUserInfo());
        assertEquals(0, JSBridge.updateUserInfo());
    }

    @Test
    public void weChatNotInstalledAnswersWithTheTip() throws InterruptedException {
        String tip = activity.getString(R.string.wx_not_install_tip);
        // An empty pay string gets no answer. Only after a parseable order does the not-installed
        // tip go back as an error.
        JSBridge.dealPay("");
        assertTrue(Logs.of("ConchJNI").isEmpty());
        JSBridge.bindWeChat();
        JSBridge.dealPay("{\"orderid\":7}");
        String error = "natvieCallJs('error','" + tip + "')";
        assertEquals(List.of(error, error), Logs.of("ConchJNI"));

        // the script calls from its own thread
        Thread script = new Thread(() -> JSBridge.appShare("title", "tips", "https://example.com", "", "0,0,1,1,1"));
        script.start();
        script.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void getPlatformFollowsTheUmengChannel() {
        assertEquals(1, JSBridge.getPlatform());
        // Changing the UMENG_CHANNEL metadata changes the result from 1 to 29, so the channel is
        // read on every call.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "oppo");
        assertEquals(29, JSBridge.getPlatform());
    }

    @Test
    public void adsAnswerAtOnceWhileOff() {
        JSBridge.initAD();
        // With ads off, the video answers at once, first with status "1" and then with status "3"
        // carrying the type. The banner and interstitial log nothing.
        JSBridge.showVideoAD("video", "\"double\"");
        JSBridge.showBannerAD("banner");
        JSBridge.showInterstitialAd("interstitial");
        assertEquals(List.of("natvieCallJs('video','{\"code\":\"0\",\"status\":\"1\"}')",
                "natvieCallJs('video','{\"code\":\"0\",\"status\":\"3\",\"type\":\"double\"}')"), Logs.of("ConchJNI"));
        assertTrue(Logs.of("ATBannerView").isEmpty());
        assertTrue(Logs.of("ATInterstitial").isEmpty());
    }

    @Test
    public void paymentAndEventsReachTheirSdks() {
        JSBridge.trackingPay("order1", "6");
        JSBridge.umLog("level_up");
        // The amount goes out as a float in CNY with alipay as the method, so "6" becomes 6.0.
        assertEquals(List.of("setPayment order1 alipay CNY 6.0"), Logs.of("Tracking"));
        // Index 1 is read because the first MobclickAgent line is the scenario type set at
        // start-up.
        assertEquals("onEvent level_up", Logs.of("MobclickAgent").get(1));
    }

    @Test
    public void itemsAreStoredUnderTheGamePrefix() {
        JSBridge.setItem("account", "10");
        assertEquals("10", JSBridge.getItem("account"));
        // setItem prefixes keys with "game_", so an item named account leaves the login account
        // alone, and a missing item reads as "".
        assertEquals("10", game.getString("game_account", null));
        assertEquals("", JSBridge.getUid());
        assertEquals("", JSBridge.getItem("missing"));
    }
}
