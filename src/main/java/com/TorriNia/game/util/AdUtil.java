/*
 * Wraps the ad SDK's reward video, interstitial, full-screen interstitial, splash, banner and
 * native formats behind one object that owns their SDK instances and views for one activity. The
 * three video-style formats share one path: a show call either plays an ad that is already ready,
 * or shows the game loading dialog and loads with a non-preload listener that shows the ad once it
 * arrives; preload calls load with a listener that only reports errors. Results return through
 * AdCallback: onPlay when playback starts, onError with a negative code on load or play failure,
 * and, for reward video, onReward with the state kept in csjRewardCode. Banner, splash and native
 * views go into the FrameLayouts given to the constructor, and onDestroy releases the splash and
 * banner ads when the activity is destroyed.
 */
package com.TorriNia.game.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.google.gson.Gson;

import game.JSBridge;

import java.util.HashMap;
import java.util.Map;

public class AdUtil {

    /**
     * onError gets -100 for reward video failures and -101 for interstitial and full-screen
     * failures. onReward gets 0 once the reward was earned or playback ended, otherwise -1.
     * fromKey echoes the key given to the show or preload call; for interstitials it is the ad
     * unit id itself.
     */
    public interface AdCallback {
        void onError(int code, String msg);

        void onPlay(String fromKey);

        void onReward(int code, String fromKey);
    }


    /**
     * Replaced by every interstitial load. Listeners read this field when their callback fires, so
     * they always act on the most recently created instance.
     */
    private ATInterstitial mInterstitialAd;
    private ATInterstitial mInterstitialAdFull;
    private ATRewardVideoAd mRewardVideoAd;
    /**
     * Shared reward state for all reward video listeners: -1 means not earned, 0 means earned or
     * watched to the end. It is reset on each load and each play start, and reported to the caller
     * on close.
     */
    private int csjRewardCode = -1;
    private ATSplashAd splashAd;
    private ATBannerView mBannerView;
    private FrameLayout mBannerContainer;
    private Context mContext;
    private FrameLayout mSplashFl;
    private float currentRate;
    private ATNative atNatives;

    /**
     * Ten dp of padding on each side of the native ad view.
     */
    private int padding = DensityUtil.dp2px(10);
    /**
     * Native content height is 240dp minus the padding on both sides. For example, with 20px of
     * padding and 480px for 240dp, the height is 480 - 40 = 440px.
     */
    private int adViewHeight = DensityUtil.dp2px(240) - padding * 2;
    private ATNativeAdView anyThinkNativeAdView;
    /**
     * Built with whatever JSBridge.mMainActivity holds when AdUtil is constructed. It is reused
     * for every native render.
     */
    private final NativeDemoRender anyThinkRender = new NativeDemoRender(JSBridge.mMainActivity);
    private NativeAd mNativeAd;
    private FrameLayout nativeBannerContainer;
    //topon的激励视频广告配置Id
    public static final String TOPON_REWARD_ID = "YOUR_TOPON_REWARD_ID";//激励视频广告
    //topon的插屏广告配置Id
    public static final String TOPON_INTERSTITIAL_AD = "YOUR_TOPON_INTERSTITIAL_ID";//插屏广告
    //topon的开屏广告配置Id
    public static final String TOPON_SPLASH_AD = "YOUR_TOPON_SPLASH_ID";//开屏广告
    //topon的原生广告配置Id
    public static final String TOPON_NATIVE_AD = "YOUR_TOPON_NATIVE_ID";//原生广告
    //topon的banner广告配置Id
    public static final String TOPON_BANNER = "YOUR_TOPON_BANNER_ID";//横幅广告
    private String bannerCodeId;


    /**
     * mContext is cast to Activity whenever an ad is shown, so it must be an Activity. Each
     * container is kept and reused for every later call of its format.
     */
    public AdUtil(FrameLayout mBannerContainer, Context mContext, FrameLayout mSplashFl, FrameLayout nativeBannerContainer) {
        this.mBannerContainer = mBannerContainer;
        this.mContext = mContext;
        this.mSplashFl = mSplashFl;
        this.nativeBannerContainer = nativeBannerContainer;
    }

    /**
     * 在activity销毁的时候调用
     */
    public void onDestroy() {
        // Only the splash and banner ads are released here.
        if (splashAd != null) {
            splashAd.onDestory();
        }
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    /**
     * Loads into mRewardVideoAd without showing it. token is the ad unit id. A later showVideo
     * finds the ad ready and plays it under that call's callback.
     */
    public void preLoadVideo(AdCallback callback, String token, LoadingInterface mLoadingDialog, String fromKey) {
        loadVideo(true, callback, token, mLoadingDialog, fromKey);
    }

    /**
     * Each call creates a fresh instance and drops the previous one. A preload that has not
     * finished when showVideo runs is therefore replaced by a second request.
     */
    private void loadVideo(boolean preLoad, AdCallback callback, String token, LoadingInterface loadingDialog, String fromKey) {
        mRewardVideoAd = new ATRewardVideoAd(mContext, token);
        mRewardVideoAd.setAdListener(new MyATRewardVideoListener(preLoad, loadingDialog, callback, fromKey));
        mRewardVideoAd.load();

        // A new ad starts in the not-earned state, so a stale 0 from an earlier ad is never
        // reported.
        csjRewardCode = -1;
    }

    /**
     * isPreLoad decides whether a successful load shows the ad and whether the loading dialog is
     * touched. A preload listener never calls mLoadingDialog, so it may be given a null dialog,
     * but a show listener may not.
     */
    public class MyATRewardVideoListener implements ATRewardVideoListener {
        private boolean isPreLoad;
        private LoadingInterface mLoadingDialog;
        private AdCallback mCallback;
        private String mFromKey;


        public MyATRewardVideoListener(boolean isPreLoad, LoadingInterface mLoadingDialog, AdCallback mCallback, String mFromKey) {
            this.isPreLoad = isPreLoad;
            this.mLoadingDialog = mLoadingDialog;
            this.mCallback = mCallback;
            this.mFromKey = mFromKey;
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            // On the show path the user is waiting behind the loading dialog, so the dialog is
            // closed and the ad plays at once.
            if (!isPreLoad) {
                mLoadingDialog.closeGameLoadingDialog();// 隐藏Loading
                // isAdReady guards the show; if it returns false, the dialog still closes and no
                // callback fires.
                if (mRewardVideoAd.isAdReady()) {
                    mRewardVideoAd.show((Activity) mContext);
                }
            }
            LogUtil.log("onRewardedVideoAdLoaded--preTag=" + isPreLoad);
        }

        @Override
        public void onRewardedVideoAdFailed(AdError errCode) {
            if (!isPreLoad) {
                mLoadingDialog.closeGameLoadingDialog();//隐藏Loading
            }
            String info = "";
            if (errCode != null) {
                info = "video load error:" + "code=" + errCode.getCode() + "--msg=" + errCode.getDesc();
            } else {
                info = "video load unknown error";
            }
            // Load failures are reported on both paths, with code -100.
            mCallback.onError(-100, info);
            LogUtil.log("onRewardedVideoAdFailed--msg=" + info);
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
            // Resetting at play start means only events from this playback can earn the reward.
            csjRewardCode = -1;//开始播放，重置奖励状态
            mCallback.onPlay(mFromKey);
            LogUtil.log("onRewardedVideoAdPlayStart--preTag=" + isPreLoad);
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            // Reaching the end of playback counts as earned, the same as onReward.
            csjRewardCode = 0;//广告播放完成  已经看完广告
            LogUtil.log("onRewardedVideoAdPlayEnd--preTag=" + isPreLoad);
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError errCode, ATAdInfo atAdInfo) {
            //播放失败时也要回调错误并隐藏Loading
            String info = "";
            if (errCode != null) {
                info = "video play error:" + "code=" + errCode.getCode() + "--msg=" + errCode.getDesc();
            } else {
                info = "video play unknown error";
            }
            // A play failure is reported with the same -100 code as a load failure.
            mCallback.onError(-100, info);

            if (!isPreLoad) {
                mLoadingDialog.closeGameLoadingDialog();//隐藏Loading
            }
            LogUtil.log("onRewardedVideoAdPlayFailed--msg=" + info);

        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
            // For example, if the user closes halfway, neither onReward nor play end has fired
            // since play start, so -1 is passed; after a full view, 0 is passed.
            mCallback.onReward(csjRewardCode, mFromKey);//关闭时回传奖励状态
            LogUtil.log("onRewardedVideoAdClosed--preTag=" + isPreLoad);
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
            LogUtil.log("onRewardedVideoAdPlayClicked--preTag=" + isPreLoad);
        }

        @Override
        public void onReward(ATAdInfo atAdInfo) {
            csjRewardCode = 0;//0为看完  -1没看完
            LogUtil.log("onReward--preTag=" + isPreLoad);
        }
    }

    /**
     * If a ready ad is cached, a non-preload listener bound to this call's callback and fromKey
     * replaces the preload listener before showing. That ready path ignores token and plays the
     * cached ad. Otherwise the loading dialog is shown and the ad plays once loaded.
     */
    public void showVideo(AdCallback callback, LoadingInterface loadingDialog, String token, String fromKey) {
        if (mRewardVideoAd == null || !mRewardVideoAd.isAdReady()) {//广告未就绪时显示Loading并请求广告
            loadingDialog.showGameLoading(false, "");

            loadVideo(false, callback, token, loadingDialog, fromKey);
        } else {
            mRewardVideoAd.setAdListener(new MyATRewardVideoListener(false, loadingDialog, callback, fromKey));
            mRewardVideoAd.show((Activity) mContext);
        }
    }


//-----------------------------------------------------------------------------------------banner------------------------------------------------------------------------------------------------------------------------------

    public void loadBanner(boolean isPreload, String token, float rate) {
        // Any previous banner view is removed and destroyed before a new one is created.
        Log.i("topon", "banner_loadBanner");
        mBannerContainer.removeAllViews();
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        mBannerView = new ATBannerView(mContext);
        // The banner spans the full window width at a fixed height of 50dp.
        int bannerWidth = DensityUtil.getWindowWidth();
        mBannerContainer.setVisibility(View.VISIBLE);
        mBannerContainer.addView(mBannerView, new LinearLayout.LayoutParams(bannerWidth, DensityUtil.dp2px(50)));
        mBannerView.setUnitId(token);
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                // Set from the SDK callback once an ad is available.
                bannerLoaded = true;
            }

            @Override
            public void onBannerFailed(AdError adError) {
                String errorMsg = "";
                if (adError != null) {
                    errorMsg = "code=" + adError.getCode() + "--desc=" + adError.getDesc();
                }
                LogUtil.log("onBannerFailed---info:" + errorMsg);
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                LogUtil.log("onBannerClicked");
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                LogUtil.log("onBannerShow");
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                LogUtil.log("onBannerClose");
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                LogUtil.log("onBannerAutoRefreshed");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                String errorMsg = "";
                if (adError != null) {
                    errorMsg = "code=" + adError.getCode() + "--desc=" + adError.getDesc();
                }
                LogUtil.log("onBannerAutoRefreshFail---info:" + errorMsg);
            }
        });

        mBannerView.loadAd();
        bannerLoaded = false;
        // A preloaded banner stays hidden until showBanner makes it visible.
        if (isPreload) {
            mBannerView.setVisibility(View.GONE);
        } else {
            mBannerView.setVisibility(View.VISIBLE);
        }
    }


    private boolean bannerLoaded = false;

    /**
     * left and top are fractions of the window size. The container's layout params are cast to
     * RelativeLayout.LayoutParams, so the container must sit in a RelativeLayout.
     */
    public void showBanner(String codeId, double left, double top, float rate) {
        Log.i("topon", "showbanner");
        bannerCodeId = codeId;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBannerContainer.getLayoutParams();
        // For example, left 0.1 on a 1080px-wide window gives a 108px left margin.
        layoutParams.leftMargin = (int) (left * DensityUtil.getWindowWidth());
        // A top of -1 pins the banner to the bottom. Any other value is a fraction of the window
        // height.
        if ((int) top == -1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);

        } else {
            // The bottom rule is removed so a margin-positioned banner is not also pinned to the
            // bottom by an earlier call.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // For example, top 0.5 on a 1920px-high window gives a 960px top margin.
            layoutParams.topMargin = (int) (top * DensityUtil.getWindowHeight());
        }
        // An existing banner is only made visible again; codeId and rate do not reload it. A new
        // banner is loaded only when none exists yet.
        if (mBannerView != null) {
            mBannerView.setVisibility(View.VISIBLE);
            if (mBannerView.getParent() != null) {
                ((ViewGroup) mBannerView.getParent()).setVisibility(View.VISIBLE);
            }
        } else {
            // A rate of 0 or -1 is replaced by 6.4 before it is recorded.
            if (rate == 0 || rate == -1)//比例无效时使用默认值
                rate = 6.4f;
            currentRate = rate; //记录比例
            loadBanner(false, codeId, rate);
        }
    }

    /**
     * Only the banner view is hidden; the container and the loaded ad stay, so the next showBanner
     * reuses them without reloading. id is not read.
     */
    public void hideBanner(String id) {
        Log.i("topon", "banner_hide");
        if (mBannerView != null) mBannerView.setVisibility(View.GONE);
    }


//-----------------------------------------------------------------------------------------插页广告------------------------------------------------------------------------------------------------------------------------------

    public void preLoadInterstitialAd(AdCallback callback, LoadingInterface loadingDialog, String token) {
        // token is used both as the ad unit id and as the fromKey returned to the callback.
        loadInterstitial(true, callback, loadingDialog, token);
    }

    private void loadInterstitial(boolean isPreLoad, AdCallback callback, LoadingInterface loadingDialog, String fromKey) {
        mInterstitialAd = new ATInterstitial(mContext, fromKey);
        mInterstitialAd.setAdListener(new MyATInterstitialListener(isPreLoad, callback, loadingDialog, fromKey));
        mInterstitialAd.load();

    }

    /**
     * Same flow as the reward listener, but errors use -101 and there is no reward state.
     * onInterstitialAdShow and onInterstitialAdVideoStart both call onPlay, so a video
     * interstitial can report onPlay twice.
     */
    public class MyATInterstitialListener implements ATInterstitialListener {
        private boolean mPreTag;
        private AdCallback mCallback;
        private LoadingInterface mLoadingInterface;
        private String fromKey;

        public MyATInterstitialListener(boolean mPreTag, AdCallback mCallback, LoadingInterface mLoadingInterface, String fromKey) {
            this.mPreTag = mPreTag;
            this.mCallback = mCallback;
            this.mLoadingInterface = mLoadingInterface;
            this.fromKey = fromKey;
        }


        @Override
        public void onInterstitialAdLoaded() {
            // The dialog is closed after the show attempt, whether or not the ad was ready.
            if (!mPreTag) {
                if (mInterstitialAd.isAdReady()) {
                    mInterstitialAd.show((Activity) mContext);
                }
                mLoadingInterface.closeGameLoadingDialog();
            }
            //加载成功不回调
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            String info = "";
            if (adError != null) {
                info = "interstitialAd load error:" + "code=" + adError.getCode() + "--msg=" + adError.getDesc();
            } else {
                info = "interstitialAd load unknown error";
            }
            mCallback.onError(-101, info);//不管是否预加载都回调错误
            if (!mPreTag) {
                mLoadingInterface.closeGameLoadingDialog();//隐藏Loading
            }
            LogUtil.log("onInterstitialAdLoadFail--msg==" + info);
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo adInfo) {
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo adInfo) {
            // Reports the show to the caller with the same key used for errors.
            mCallback.onPlay(fromKey);
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo adInfo) {
            // A replacement is preloaded as soon as the ad closes, with the same callback and
            // dialog. Its listener is a preload listener, so its load errors still reach onError
            // but it never closes the dialog.
            preLoadInterstitialAd(mCallback, mLoadingInterface, fromKey);
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
            mCallback.onPlay(fromKey);
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            //播放失败时也要回调错误并隐藏Loading
            String info = "";
            if (adError != null) {
                info = "interstitialAd play error:" + "code=" + adError.getCode() + "--msg=" + adError.getDesc();
            } else {
                info = "interstitialAd play unknown error";
            }
            mCallback.onError(-101, info);
            if (!mPreTag) {
                mLoadingInterface.closeGameLoadingDialog();//隐藏Loading
            }
            LogUtil.log("onInterstitialAdVideoError--msg==" + info);
        }
    }

    /**
     * If an ad is ready, this call's callback is attached and the ad is shown. Otherwise the
     * loading dialog is shown and a show-on-load request is made.
     */
    public void showInterstitial(AdCallback callback, LoadingInterface loadingDialog, String token) {
        if (mInterstitialAd == null || !mInterstitialAd.isAdReady()) {//广告未就绪时显示Loading并请求广告
            loadingDialog.showGameLoading(false, "");

            loadInterstitial(false, callback, loadingDialog, token);
        } else {
            mInterstitialAd.setAdListener(new MyATInterstitialListener(false, callback, loadingDialog, token));
            mInterstitialAd.show((Activity) mContext);
        }
    }
//-----------------------------------------------------------------------------------------插页广告------------------------------------------------------------------------------------------------------------------------------



//-----------------------------------------------------------------------------------------全屏广告------------------------------------------------------------------------------------------------------------------------------

    /**
     * topon全屏广告预加载
     *
     * @param callback 回调
     * @param token    广告位Id
     */
    public void preLoadInterstitialFullAd(AdCallback callback, LoadingInterface loadingDialog, String token) {
        // Uses the separate mInterstitialAdFull field, so a full-screen ad and a plain
        // interstitial can both be cached at once.
        loadFullInterstitial(true, callback, loadingDialog, token);
    }

    /**
     * topon全屏广告加载
     *
     * @param isPreLoad      是否是预加载
     * @param callback       回调
     * @param loadingDialog  白屏菊花加载图
     * @param fromKey        广告位Id
     */
    private void loadFullInterstitial(boolean isPreLoad, AdCallback callback, LoadingInterface loadingDialog, String fromKey) {
        // Each call replaces the previous full-screen instance, so the listener always reads the
        // newest one.
        mInterstitialAdFull = new ATInterstitial(mContext, fromKey);
        mInterstitialAdFull.setAdListener(new MyATInterstitialFullListener(isPreLoad, callback, loadingDialog, fromKey));
        mInterstitialAdFull.load();
    }

    /**
     * Mirrors MyATInterstitialListener, but is bound to mInterstitialAdFull. On close it reloads
     * through the full-screen preload.
     */
    public class MyATInterstitialFullListener implements ATInterstitialListener {
        private boolean mPreTag;
        private AdCallback mCallback;
        private LoadingInterface mLoadingInterface;
        private String fromKey;

        public MyATInterstitialFullListener(boolean mPreTag, AdCallback mCallback, LoadingInterface mLoadingInterface, String fromKey) {
            this.mPreTag = mPreTag;
            this.mCallback = mCallback;
            this.mLoadingInterface = mLoadingInterface;
            this.fromKey = fromKey;
        }


        @Override
        public void onInterstitialAdLoaded() {
            if (!mPreTag) {
                if (mInterstitialAdFull.isAdReady()) {//是否已加载广告
                    mInterstitialAdFull.show((Activity) mContext);
                }
                mLoadingInterface.closeGameLoadingDialog();
            }
            //加载成功不回调
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            String info = "";
            if (adError != null) {
                info = "interstitialAd load error:" + "code=" + adError.getCode() + "--msg=" + adError.getDesc();
            } else {
                info = "interstitialAd load unknown error";
            }
            mCallback.onError(-101, info);//不管是否预加载都回调错误
            if (!mPreTag) {
                mLoadingInterface.closeGameLoadingDialog();//隐藏Loading
            }
            LogUtil.log("onInterstitialAdLoadFail--msg==" + info);
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo adInfo) {
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo adInfo) {
            mCallback.onPlay(fromKey);
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo adInfo) {
            // Closing starts a preload of the next full-screen ad under the same key.
            preLoadInterstitialFullAd(mCallback, mLoadingInterface, fromKey);
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
            mCallback.onPlay(fromKey);
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            //播放失败时也要回调错误并隐藏Loading
            String info = "";
            if (adError != null) {
                info = "interstitialAd play error:" + "code=" + adError.getCode() + "--msg=" + adError.getDesc();
            } else {
                info = "interstitialAd play unknown error";
            }
            mCallback.onError(-101, info);
            if (!mPreTag) {
                mLoadingInterface.closeGameLoadingDialog();//隐藏Loading
            }
            LogUtil.log("onInterstitialAdVideoError--msg==" + info);
        }
    }

    /**
     * topon全屏广告展示
     *
     * @param callback      回调
     * @param loadingDialog 白屏菊花图
     * @param token         广告位Id
     */
    public void showInterstitialFull(AdCallback callback, LoadingInterface loadingDialog, String token) {
        // If an ad is ready, this call's callback is attached and the ad is shown. Otherwise the
        // loading dialog is shown and a show-on-load request is made.
        if (mInterstitialAdFull == null || !mInterstitialAdFull.isAdReady()) {//广告未就绪时显示Loading并请求广告
            loadingDialog.showGameLoading(false, "");
            loadFullInterstitial(false, callback, loadingDialog, token);
        } else {
            mInterstitialAdFull.setAdListener(new MyATInterstitialFullListener(false, callback, loadingDialog, token));
            mInterstitialAdFull.show((Activity) mContext);
        }
    }
//-----------------------------------------------------------------------------------------全屏广告------------------------------------------------------------------------------------------------------------------------------


//-----------------------------------------------------------------------------------------开屏广告------------------------------------------------------------------------------------------------------------------------------

    /**
     * topon开屏广告加载
     *
     * @param adCode 广告id为开屏广告
     */
    public void showSplashAd(String adCode) {
        // The splash ad is built with the splash container and kept in splashAd, so
        // jumpToMainActivity and onDestroy can release it.
        splashAd = new ATSplashAd((Activity) mContext, mSplashFl, adCode, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                //开屏广告拉取成功时执行
                LogUtil.log("splash_onAdLoaded");
            }

            @Override
            public void onNoAdError(AdError adError) {
                String message = "";
                if (adError != null) {
                    message = "code==" + adError.getCode() + "desc==" + adError.getDesc();
                }
                LogUtil.log("splash_onNoAdError_info:" + message);
                // When no ad is available, the splash cleanup runs the same as after a dismiss, so
                // the container does not stay on screen.
                jumpToMainActivity();
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                LogUtil.log("splash_onAdShow");
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                LogUtil.log("splash_onAdClick");
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo) {
                LogUtil.log("splash_onAdDismiss");
                // Dismissal triggers the same cleanup as the no-ad case.
                jumpToMainActivity();
            }

            @Override
            public void onAdTick(long l) {
                LogUtil.log("splash_onAdTick");
            }
        });
    }

    /**
     * This only empties the splash container and destroys the splash ad; no activity is started
     * here.
     */
    public void jumpToMainActivity() {
        mSplashFl.removeAllViews();
        if (splashAd != null) {
            splashAd.onDestory();
        }
    }
//-----------------------------------------------------------------------------------------开屏广告------------------------------------------------------------------------------------------------------------------------------


//-----------------------------------------------------------------------------------------原生------------------------------------------------------------------------------------------------------------------------------

    public void createNativeAd(String adCode) {
        // Must run before loadNativeAd or showNativeAd, because both dereference atNatives. Each
        // call replaces the loader.
        atNatives = new ATNative(JSBridge.mMainActivity, adCode, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                LogUtil.log("topon_load onNativeAdLoaded");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                if (adError != null) {
                    LogUtil.log("adError_desc==" + new Gson().toJson(adError));
                }
                LogUtil.log("topon_load onNativeAdLoadFail");
            }
        });

        Map<String, Object> localExtra = new HashMap<>();
        //key为常量，代表单位像素下的 width、height
        localExtra.put("key_width", DensityUtil.getWindowWidth() - padding * 2);
        localExtra.put("key_height", adViewHeight);
        //注意,setLocalExtra要在makeAdRequest函数前调用
        atNatives.setLocalExtra(localExtra);

        // The ad view is created once and reused across calls and across reloads.
        if (anyThinkNativeAdView == null) {
            anyThinkNativeAdView = new ATNativeAdView(JSBridge.mMainActivity);
        }
        anyThinkNativeAdView.setPadding(padding, padding, padding, padding);
        // It stays hidden until showNativeAd has an ad to render.
        anyThinkNativeAdView.setVisibility(View.GONE);
        // A second createNativeAd call leaves the attached view in place.
        attachNativeAdView();
    }

    /**
     * The parent check stops a second addView of a view that already has a parent, which Android
     * rejects. The slot height is adViewHeight plus both paddings, which is 240dp.
     */
    private void attachNativeAdView() {
        if (anyThinkNativeAdView != null && anyThinkNativeAdView.getParent() == null) {
            nativeBannerContainer.addView(anyThinkNativeAdView, new FrameLayout.LayoutParams(JSBridge.mMainActivity.getResources().getDisplayMetrics().widthPixels, adViewHeight + padding * 2));
        }
    }

    /**
     * Re-attaches first, because the close button detaches the view from the container, and then
     * requests a new ad.
     */
    public void loadNativeAd() {
        attachNativeAdView();
        atNatives.makeAdRequest();
    }

    /**
     * topon原生广告展示
     *
     * @param top 顶部位置占屏幕高度的比例
     */
    public void showNativeAd(double top) {
        // Takes a cached ad from the loader; a null result is handled by the else branch.
        NativeAd nativeAd = atNatives.getNativeAd();
        nativeBannerContainer.setVisibility(View.VISIBLE);
        anyThinkNativeAdView.setVisibility(View.VISIBLE);

        // The view's params are FrameLayout params, as set in attachNativeAdView. The top margin
        // is a fraction of the window height, the same as for banners.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) anyThinkNativeAdView.getLayoutParams();
        layoutParams.topMargin = (int) (top * DensityUtil.getWindowHeight());

        if (nativeAd != null) {
            LogUtil.log("xxl_topon","showNativeAd");
            // Kept so hideNative can clear and destroy the ad that is shown.
            mNativeAd = nativeAd;
            mNativeAd.setNativeEventListener(new ATNativeEventListener() {

                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {
                    LogUtil.log("xxl_topon", "native ad onAdImpressed:\n" + adInfo.toString());
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {
                    LogUtil.log("xxl_topon", "native ad onAdClicked:\n" + adInfo.toString());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    LogUtil.log("xxl_topon", "native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    LogUtil.log("xxl_topon", "native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    LogUtil.log("xxl_topon", "native ad onAdVideoProgress:" + progress);
                }
            });
            //监听ATNativeAdView的关闭点击事件，移除广告View并隐藏容器
            mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView nativeAdView, ATAdInfo adInfo) {
                    LogUtil.log("xxl_topon", "native ad onAdCloseButtonClick");
                    //需要把广告View从父布局移除
                    if (nativeAdView.getParent() != null) {
                        ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                    }
                    nativeBannerContainer.setVisibility(View.GONE);
                    anyThinkNativeAdView.setVisibility(View.GONE);
                }
            });
            //准备渲染
            try {
                LogUtil.log("xxl_topon", "renderAdView");
                mNativeAd.renderAdView(anyThinkNativeAdView, anyThinkRender);
            } catch (Exception e) {
                LogUtil.log("xxl_topon", "Exception" + e.getMessage());
            }
            anyThinkNativeAdView.setVisibility(View.VISIBLE);
            //广告视图准备，统计展示，注册点击交互等
            mNativeAd.prepare(anyThinkNativeAdView, anyThinkRender.getClickView(), null);

        } else {
            // Without a cached ad, nothing is shown and both the container and the view stay
            // hidden.
            nativeBannerContainer.setVisibility(View.GONE);
            anyThinkNativeAdView.setVisibility(View.GONE);
            LogUtil.log("xxl_topon", "no cache");
        }
    }

    /**
     * Releases the current ad, hides the container, and then requests a new ad into the same
     * reused view, ready for the next showNativeAd.
     */
    public void hideNative() {
        LogUtil.log("xxl_topon", "hideNative");
        if (mNativeAd != null) {
            mNativeAd.clear(anyThinkNativeAdView);
            mNativeAd.destory();
        }
        nativeBannerContainer.setVisibility(View.GONE);
        //复用自渲染View，重新请求原生广告
        loadNativeAd();
    }

//-----------------------------------------------------------------------------------------原生------------------------------------------------------------------------------------------------------------------------------

}
