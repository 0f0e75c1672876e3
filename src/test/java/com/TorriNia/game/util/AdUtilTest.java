/*
 * Drives AdUtil through a real MainActivity under Robolectric. It checks both the callbacks AdUtil
 * makes and the lines logged under the ad classes' tags. Each test gets a fresh activity in setUp
 * and takes AdUtil from its getter. Ad results arrive only when the main looper is idled, so any
 * assertion made before idle() sees only the synchronous part. The shared callback records every
 * onError, onPlay and onReward call as a short string, so each test compares one ordered list.
 */
package com.TorriNia.game.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.splashad.api.ATSplashAd;
import com.xiaowanzi.bqdz.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import game.Logs;
import game.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdUtilTest {
    /**
     * Holds one string per callback in call order, such as "reward 0 shop".
     */
    private final List<String> events = new ArrayList<>();
    private final AdUtil.AdCallback callback = new AdUtil.AdCallback() {
        @Override
        public void onError(int code, String msg) {
            events.add("error " + code);
        }

        @Override
        public void onPlay(String fromKey) {
            events.add("play " + fromKey);
        }

        @Override
        public void onReward(int code, String fromKey) {
            events.add("reward " + code + " " + fromKey);
        }
    };
    private MainActivity activity;
    private AdUtil adUtil;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        adUtil = activity.getAdUtil();
    }

    /**
     * Runs every task queued on the main looper, which is where the ads deliver their results in
     * these tests.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardVideoLoadsPlaysAndRewards() {
        // The loading dialog opens synchronously. Only idling delivers the load, which closes the
        // dialog and then plays and rewards.
        adUtil.showVideo(callback, activity, "r1", "shop");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle();
        assertFalse(loading.isShowing());
        // Code 0 goes with a finished video, unlike the -1 in the next test.
        assertEquals(List.of("play shop", "reward 0 shop"), events);
    }

    @Test
    public void rewardVideoClosedBeforeTheEndGivesNoReward() {
        // The listener is built straight from this AdUtil instance, so its events can be fired by
        // hand without a loaded ad.
        AdUtil.MyATRewardVideoListener listener = adUtil.new MyATRewardVideoListener(false, activity, callback, "shop");
        listener.onRewardedVideoAdPlayStart(new ATAdInfo("r1"));
        // A close that follows play start with no reward event reports reward -1 under the same
        // key.
        listener.onRewardedVideoAdClosed(new ATAdInfo("r1"));
        assertEquals(List.of("play shop", "reward -1 shop"), events);
    }

    @Test
    public void rewardVideoErrors() {
        // An empty ad id makes both the preload and the show fail with -100.
        adUtil.preLoadVideo(callback, "", activity, "shop");
        idle();
        adUtil.showVideo(callback, activity, "", "shop");
        idle();
        assertEquals(List.of("error -100", "error -100"), events);
        // The latest dialog is the one showVideo opened, and it must be closed after the error.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void interstitialsPlayAndPreloadAgainOnClose() {
        // With an empty id, interstitials fail with -101, a code of their own, distinct from
        // video's -100.
        adUtil.preLoadInterstitialAd(callback, activity, "");
        adUtil.showInterstitialFull(callback, activity, "");
        idle();
        assertEquals(List.of("error -101", "error -101"), events);

        events.clear();
        adUtil.showInterstitial(callback, activity, "i1");
        idle();
        adUtil.showInterstitialFull(callback, activity, "f1");
        idle();
        assertEquals(List.of("play i1", "play f1"), events);
        // The first two "load " lines are the failed empty-id loads. After that, each new id logs
        // a load, a show and then another load when it closes, so the next show of that id finds
        // an ad ready.
        assertEquals(List.of("load ", "load ", "load i1", "show i1", "load i1", "load f1", "show f1", "load f1"), Logs.of("ATInterstitial"));
        // the preloaded ads show without loading again
        adUtil.showInterstitial(callback, activity, "i1");
        adUtil.showInterstitialFull(callback, activity, "f1");
        idle();
        assertEquals(List.of("play i1", "play f1", "play i1", "play f1"), events);
        // Only the count is checked here: the eight lines above plus four from the second round.
        assertEquals(12, Logs.of("ATInterstitial").size());
    }

    @Test
    public void bannerIsPlacedHiddenAndShownAgain() {
        FrameLayout container = activity.findViewById(R.id.banner_container);
        // The numbers after the id are window fractions. On a 1080x1920 window, 0.1 and 0.5 give a
        // left margin of 108 and a top margin of 960.
        adUtil.showBanner("b1", 0.1, 0.5, 0);
        idle();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        assertEquals((int) (0.1 * DensityUtil.getWindowWidth()), params.leftMargin);
        assertEquals((int) (0.5 * DensityUtil.getWindowHeight()), params.topMargin);
        ATBannerView banner = (ATBannerView) container.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());

        adUtil.hideBanner("b1");
        assertEquals(View.GONE, banner.getVisibility());
        // A vertical value of -1 aligns the banner to the parent's bottom, as the rule check below
        // confirms.
        adUtil.showBanner("b1", 0, -1, 0);
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Showing the same id again reuses the hidden view, and the single loadAd line shows there
        // was no second load.
        assertSame(banner, container.getChildAt(0));
        assertNotEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(List.of("loadAd b1"), Logs.of("ATBannerView"));
    }

    @Test
    public void splashAdIsClearedAfterDismiss() {
        FrameLayout container = activity.findViewById(R.id.splash_ad_container);
        adUtil.showSplashAd("s1");
        idle();
        assertEquals(1, container.getChildCount());
        // Advancing the clock by the splash's display time ends it and empties the container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATSplashAd.SHOW_MILLIS));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeAdIsRenderedPlacedAndClosed() {
        FrameLayout container = activity.findViewById(R.id.native_container);
        adUtil.createNativeAd("n1");
        // A second create with the same id adds no second view.
        adUtil.createNativeAd("n1");
        assertEquals(1, container.getChildCount());
        adUtil.loadNativeAd();
        idle();
        // 0.25 is a fraction of window height and becomes the ad view's top margin.
        adUtil.showNativeAd(0.25);
        ATNativeAdView adView = (ATNativeAdView) container.getChildAt(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals((int) (0.25 * DensityUtil.getWindowHeight()), ((FrameLayout.LayoutParams) adView.getLayoutParams()).topMargin);
        TextView title = adView.findViewById(R.id.native_ad_title);
        assertEquals("AD n1", title.getText().toString());
        title.performClick();
        List<String> nativeEvents = Logs.of("xxl_topon");
        // The title is one of NativeDemoRender's click views, so clicking it ends the xxl_topon
        // log with an onAdClicked line.
        assertTrue(nativeEvents.get(nativeEvents.size() - 1).startsWith("native ad onAdClicked"));

        // the close button
        adView.getChildAt(1).performClick();
        assertNull(adView.getParent());
        assertEquals(View.GONE, container.getVisibility());

        // hideNative requests the next ad into the same view
        adUtil.hideNative();
        idle();
        // The ad view that was closed earlier is placed back, not a new one.
        assertSame(adView, container.getChildAt(0));
        adUtil.showNativeAd(0.25);
        assertEquals(View.VISIBLE, container.getVisibility());
        adUtil.hideNative();
        assertEquals(View.GONE, container.getVisibility());
        // Hiding after a show hides the container and also empties the ad view.
        assertEquals(0, adView.getChildCount());
    }
}
