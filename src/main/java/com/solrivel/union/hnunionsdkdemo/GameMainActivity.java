/*
 * Runs the game as a bundled HTML page inside a WebView and connects it to HNCUnionSDK for ads,
 * login, payment, analytics, subscription queries and the exit prompt. onCreate stores the
 * activity in a static field, builds every ad slot, starts login and sets up the WebView, so the
 * static helpers other code calls later can reach the ad objects through that field. Interstitial,
 * reward and full-screen slots are loaded up front and reloaded after each close. Banner, feed and
 * infeed slots keep a wanted-visibility flag that their ready callback applies again. Lifecycle
 * callbacks go to the SDK and to some of the ad objects, and onDestroy releases all of them.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;
import com.yh.xqpp.mmy.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity that owns every ad object as an instance field; the static helpers below reach them
 * through the one instance last stored in mGameMainActivity.
 */
public class GameMainActivity extends Activity {

    public static final String TAG = GameMainActivity.class.getSimpleName();
    /**
     * Assigned first in onCreate. Every static helper that touches ads, login, payment, events or
     * subscriptions dereferences it, so calling one before onCreate has run throws
     * NullPointerException. A newer instance overwrites it.
     */
    public static GameMainActivity mGameMainActivity;
    /**
     * Holds the configured WebView; it is assigned only at the very end of webview(), after the
     * page load has started and the bridge has been attached.
     */
    public static WebView webview;
    /**
     * Bridge object created in webview() and exposed to page scripts. The reward slot's listener
     * calls send on it, so it has to exist before a reward ad is closed or rewarded.
     */
    public static JavaToJs j2j;
    /**
     * One HNAd per placement. Each stays null until initAd builds it, and onDestroy releases all
     * twelve of these slots.
     */
    public HNAd bannerAd, bannerAd1, interstitialAd, interstitialAd2, interstitialAd3, interstitialAd4;
    public HNAd rewardVideoAd, fullVideoAd, feedAd, feedAd2, feedAd3,infeedAd;
    /**
     * Wanted visibility of the six view-style slots, as last passed to their set...Show method.
     * Each ready callback applies the flag again, and each dismiss callback resets it to false.
     */
    public boolean mFeedIsShow,mFeedIsShow2,mFeedIsShow3,mInfeedIsShow,mBannerIsShow,mBannerIsShow1;
    /**
     * Time in milliseconds of the last accepted showRewardVideoAd call, and 0 until the first one;
     * it drives a three-second throttle.
     */
    public static long mRewardVideoTime = 0;
    /**
     * Same role as mRewardVideoTime, for showFullVideoAd; kept separate so the two formats never
     * throttle each other.
     */
    public static long mFullVideoTime = 0;


    public void onTestClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before webview() runs, because that method looks up R.id.wv
        // with findViewById and would get null without it.
        setContentView(R.layout.test_activity_main);
        // Assigned before initAd and login because loadRewardVideoAd, called inside initAd, and
        // login() both read this static field.
        mGameMainActivity = this;
        // Registers the activity with the SDK ahead of every other SDK call made in this method.
        HNCUnionSDK.onMainActivityCreate(this);
        // The custom-data result is only logged: onSuccess receives the data string and onFail a
        // message.
        requestCustomData(this, new IHNCustomListener() {

            @Override
            public void onSuccess(String s) {
                Log.i(TAG, "custom data str : " + s);
            }

            @Override
            public void onFail(String s) {
                Log.i(TAG, s);
            }
        });
        // Order matters: ads are built first, then login starts, then the WebView is created. j2j
        // only exists after webview() has run, so the reward listener's use of it relies on that
        // step.
        initAd();
        login();
        webview();
        // With IMMERSIVE_STICKY, a swipe from the edge shows the hidden bars only briefly before
        // they hide again, so the page keeps the whole screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|// 布局位于状态栏下方
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|// 隐藏导航栏
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|// 布局延伸到全屏
                View.SYSTEM_UI_FLAG_FULLSCREEN|// 全屏
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |// 隐藏导航栏
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);// 沉浸式

        //设置使用刘海屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // API 28 and later only, where this field exists. SHORT_EDGES lets content draw into
            // the display cutout along the short edges.
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /*******************************************************广告****************************************************/

    /**
     * 请求自定义数据
     *
     * @param activity
     * @param customListener
     */
    public static void requestCustomData(Activity activity, IHNCustomListener customListener) {
        // Passes the call straight to the SDK; the listener receives either the data string or a
        // failure message.
        HNCUnionSDK.requestCustomData(activity, customListener);
    }

    /**
     * 初始化广告(在OnCreat()中调用即可)
     */
    public void initAd() {
        // Each slot is created only when its field is null, so a repeated call keeps the existing
        // objects and their listeners. Only the interstitial, reward and full-video slots are
        // loaded here. Banner, feed and infeed slots are only constructed and get their first
        // request from their load or set...Show method.
        if (null == bannerAd) {
            // 初始化banner广告
            bannerAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }
                @Override
                public void onAdFailed(HNAdError error) {
                     Log.i(TAG, "banner onAdFailed: " + error.toString());
                }
                @Override
                public void onAdReady() {
                     Log.i(TAG, "banner onAdReady");
                    // Applies the last requested state once content arrives. If
                    // setBannerShow(true) was called while the banner was still loading, this call
                    // makes it visible. If the stored flag is false, the banner is hidden.
                    setBannerShow(mBannerIsShow);
                }
                @Override
                public void onAdClick() {
                     Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                     Log.i(TAG, "banner onAdDismissed");
                    // Closing the banner clears the wanted flag, so a later ready callback will
                    // not bring it back until setBannerShow(true) is called again.
                    mBannerIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
        }
        // Second banner slot; it follows the first one's pattern but keeps its own flag,
        // mBannerIsShow1, and its own setBannerShow1.
        if (null == bannerAd1) {
            // 初始化banner广告1
            bannerAd1 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "banner onAdFailed: " + error.toString());
                }
                @Override
                public void onAdReady() {
                     Log.i(TAG, "banner onAdReady");
                    setBannerShow1(mBannerIsShow1);
                }
                @Override
                public void onAdClick() {
                     Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                     Log.i(TAG, "banner onAdDismissed");
                    mBannerIsShow1 = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
        }
        // The four interstitial slots share one pattern: load right after construction, then
        // reload the same placement on dismiss, so the next show call usually finds an ad ready.
        if (null == interstitialAd) {
            // 初始化插屏
            interstitialAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }
                @Override
                public void onAdFailed(HNAdError error) {
                     Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                }
                @Override
                public void onAdReady() {
                     Log.i(TAG, "interstitial onAdReady");
                }
                @Override
                public void onAdClick() {
                     Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                     Log.i(TAG, "interstitial onAdDismissed");
                    // Reloads with the same placement id used at creation and in
                    // showInterstitialAd.
                    if(null != interstitialAd){
                        interstitialAd.loadAd("1000002742");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            // The first load happens here at construction rather than on the first show request.
            interstitialAd.loadAd("1000002742");
        }

        if (null == interstitialAd2) {
            // 初始化插屏2
            interstitialAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                }
                @Override
                public void onAdReady() {
                     Log.i(TAG, "interstitial onAdReady");
                }
                @Override
                public void onAdClick() {
                     Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                     Log.i(TAG, "interstitial onAdDismissed");
                    if(null != interstitialAd2){
                        interstitialAd2.loadAd("1000002743");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            interstitialAd2.loadAd("1000002743");
        }

        if (null == interstitialAd3) {
            // 初始化插屏3
            interstitialAd3 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                }
                @Override
                public void onAdReady() {
                     Log.i(TAG, "interstitial onAdReady");
                }
                @Override
                public void onAdClick() {
                     Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                     Log.i(TAG, "interstitial onAdDismissed");
                    if(null != interstitialAd3){
                        interstitialAd3.loadAd("1000002744");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward3");
                }
            }, HNAdType.INTERSTITIAL);
            interstitialAd3.loadAd("1000002744");
        }

        if (null == interstitialAd4) {
            // 初始化插屏4
            interstitialAd4 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                }
                @Override
                public void onAdReady() {
                     Log.i(TAG, "interstitial onAdReady");
                }
                @Override
                public void onAdClick() {
                     Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                     Log.i(TAG, "interstitial onAdDismissed");
                    if(null != interstitialAd4){
                        interstitialAd4.loadAd("1000002645");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward4");
                }
            }, HNAdType.INTERSTITIAL);
            interstitialAd4.loadAd("1000002645");
        }

        //激励
        if (null == rewardVideoAd) {
            // 初始化激励视频广告
            rewardVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                     Log.i(TAG, "rewardVideo onAdShow");
                }
                @Override
                public void onAdFailed(HNAdError error) {
                     Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
                }
                @Override
                public void onAdReady() {
                     Log.i(TAG, "rewardVideo onAdReady");
                }
                @Override
                public void onAdClick() {
                     Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                     Log.i(TAG, "rewardVideo onAdDismissed");
                    // On close, code 10 is sent through the bridge and the placement is reloaded
                    // for the next show.
                    j2j.send(10);
                    if(null != rewardVideoAd){
                        rewardVideoAd.loadAd("1000002741");
                    }
                }

                @Override
                public void onAdReward() {
                     Log.i(TAG, "rewardVideo onAdReward");
                    // Code 11 comes only from the reward callback, separate from the close signal
                    // 10 sent in onAdDismissed.
                    j2j.send(11);
                }

            }, HNAdType.REWARDVIDEO);
            // The initial load goes through loadRewardVideoAd, which reads the slot via
            // mGameMainActivity. That is why onCreate assigns the static field before calling
            // initAd.
            loadRewardVideoAd();
        }

        //全屏
        if (null == fullVideoAd) {
            // 初始化全屏视频广告
            fullVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                     Log.i(TAG, "fullVideo onAdShow");
                }
                @Override
                public void onAdFailed(HNAdError error) {
                     Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
                }
                @Override
                public void onAdReady() {
                     Log.i(TAG, "fullVideo onAdReady");
                }
                @Override
                public void onAdClick() {
                     Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                     Log.i(TAG, "fullVideo onAdDismissed");
                    // Reloads after each close, the same way the interstitial slots do.
                    if(null != fullVideoAd){
                        fullVideoAd.loadAd("1000002736");
                    }
                }

                @Override
                public void onAdReward() {
                     Log.i(TAG, "rewardVideo onAdReward");
                }

            }, HNAdType.FULLVIDEO);
            // Preloaded at creation so the first showFullVideoAd call can show it without waiting.
            fullVideoAd.loadAd("1000002736");

        }

        //信息流
        if(null == feedAd){
            // Feed slots are constructed without a load. showAd is first called from loadFeedAd
            // when setFeedShow(true) finds the slot not ready.
            feedAd = new HNAd(this, new IHNAdListener(){
                @Override
                public void onAdShow() {
                     Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                     Log.i(TAG, "feed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                     Log.i(TAG, "feed onAdReady");
                    // Applies the stored visibility flag again when feed content arrives.
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                     Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                     Log.i(TAG, "feed onAdDismissed");
                    mFeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                     Log.i(TAG, "feed onAdReward");
                }

            }, HNAdType.FEED);
        }

        //信息流2
        if(null == feedAd2){
            feedAd2 = new HNAd(this, new IHNAdListener(){
                @Override
                public void onAdShow() {
                     Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                     Log.i(TAG, "feed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Same replay as the first feed slot, using mFeedIsShow2.
                    setFeedShow2(mFeedIsShow2);
                }

                @Override
                public void onAdClick() {
                     Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                     Log.i(TAG, "feed onAdDismissed");
                    mFeedIsShow2 = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }

            }, HNAdType.FEED);
        }

        //信息流3
        if(null == feedAd3){
            feedAd3 = new HNAd(this, new IHNAdListener(){
                @Override
                public void onAdShow() {
                     Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                     Log.i(TAG, "feed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    setFeedShow3(mFeedIsShow3);
                }

                @Override
                public void onAdClick() {
                     Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                     Log.i(TAG, "feed onAdDismissed");
                    mFeedIsShow3 = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }

            }, HNAdType.FEED);
        }

        //贴片
        if(null == infeedAd){
            // The infeed slot follows the banner and feed pattern, using mInfeedIsShow and
            // setInfeedShow.
            infeedAd = new HNAd(this, new IHNAdListener(){
                @Override
                public void onAdShow() {
                    Log.i(TAG, "infeed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "infeed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                     Log.i(TAG, "infeed onAdReady");
                    setInfeedShow(mInfeedIsShow);
                }

                @Override
                public void onAdClick() {
                     Log.i(TAG, "infeed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                     Log.i(TAG, "infeed onAdDismissed");
                    mInfeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                     Log.i(TAG, "infeed onAdReward");
                }

            }, HNAdType.INFEED);
        }
    }

    /**
     * 加载信息流广告
     */
    public static void loadFeedAd(){
        // Calls showAd rather than loadAd. The outcome arrives through feedAd's onAdReady, which
        // calls setFeedShow with the stored flag.
        Log.i(TAG, "加载feed广告---->");
        if (null != mGameMainActivity.feedAd) {
            mGameMainActivity.feedAd.showAd("1000002737");
        }
    }

    /**
     * 加载信息流广告2
     */
    public static void loadFeedAd2(){
        Log.i(TAG, "加载feed广告---->");
        if (null != mGameMainActivity.feedAd2) {
            mGameMainActivity.feedAd2.showAd("1000002745");
        }
    }

    /**
     * 加载信息流广告3
     */
    public static void loadFeedAd3(){
        Log.i(TAG, "加载feed广告---->");
        if (null != mGameMainActivity.feedAd3) {
            mGameMainActivity.feedAd3.showAd("1000002600");
        }
    }

    /**
     * Stores the wish first so the ready callback can replay it. Example: setFeedShow(true) before
     * any content leaves the flag true and calls loadFeedAd; later onAdReady calls
     * setFeedShow(true), isReady now holds, and the feed becomes visible. A false call only hides
     * and never triggers a request.
     */
    public static void setFeedShow(final boolean isShow){
        mGameMainActivity.mFeedIsShow = isShow;
        if (null != mGameMainActivity.feedAd) {
            Log.i(TAG, "设置feed广告Visibility："+isShow);
            if(isShow){
                if(mGameMainActivity.feedAd.isReady()){
                    mGameMainActivity.feedAd.setVisibility(true);
                }else {
                    loadFeedAd();
                }
            }else {
                mGameMainActivity.feedAd.setVisibility(false);
            }
        }
    }

    /**
     * Same store-then-apply logic as setFeedShow, for feedAd2 and loadFeedAd2.
     */
    public static void setFeedShow2(final boolean isShow){
        mGameMainActivity.mFeedIsShow2 = isShow;
        if (null != mGameMainActivity.feedAd2) {
            Log.i(TAG, "设置feed广告Visibility："+isShow);
            if(isShow){
                if(mGameMainActivity.feedAd2.isReady()){
                    mGameMainActivity.feedAd2.setVisibility(true);
                }else {
                    loadFeedAd2();
                }
            }else {
                mGameMainActivity.feedAd2.setVisibility(false);
            }
        }
    }

    /**
     * Same store-then-apply logic as setFeedShow, for feedAd3 and loadFeedAd3.
     */
    public static void setFeedShow3(final boolean isShow){
        mGameMainActivity.mFeedIsShow3 = isShow;
        if (null != mGameMainActivity.feedAd3) {
            Log.i(TAG, "设置feed广告Visibility："+isShow);
            if(isShow){
                if(mGameMainActivity.feedAd3.isReady()){
                    mGameMainActivity.feedAd3.setVisibility(true);
                }else {
                    loadFeedAd3();
                }
            }else {
                mGameMainActivity.feedAd3.setVisibility(false);
            }
        }
    }

    /**
     * 加载全屏视频广告
     */
    public static void loadFullVideoAd() {
        // Requests a fresh full-screen ad for the same placement that the slot's dismiss callback
        // reloads automatically.
        if (null != mGameMainActivity.fullVideoAd) {
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd("1000002736");
        }
    }

    /**
     * 展示全屏视频广告
     */
    public static void showFullVideoAd() {
        long curTime = System.currentTimeMillis();
        // Example: a call at 10 000 ms is accepted. A call at 12 500 ms is dropped because 2 500
        // is not above 3 000. A call at 13 001 ms passes. A dropped call neither shows nor loads
        // anything.
        if (0 == mFullVideoTime || curTime - mFullVideoTime > 3 * 1000) {
            // The timestamp is updated before the ready check, so a call that only triggers a load
            // still starts a new three-second window.
            mFullVideoTime = curTime;
            if (null != mGameMainActivity.fullVideoAd) {
                if (mGameMainActivity.fullVideoAd.isReady()) {

                    Log.i(TAG, "展示全屏视频广告...");


                    mGameMainActivity.fullVideoAd.showAd("1000002736");
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    // When the ad is not ready, this only starts a load. The listener's onAdReady
                    // just logs, so nothing appears until the caller tries again.
                    mGameMainActivity.fullVideoAd.loadAd("1000002736");
                }
            }
        }
    }

    /**
     * 加载激励视频广告
     */
    public static void loadRewardVideoAd() {
        // Requests the reward placement. initAd calls it once, and the dismiss callback reloads
        // the same placement directly.
        if (null != mGameMainActivity.rewardVideoAd) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd("1000002741");
        }
    }

    /**
     * 展示激励视频广告
     */
    public static void showRewardVideoAd() {
        long curTime = System.currentTimeMillis();
        // Same three-second throttle as showFullVideoAd, tracked in mRewardVideoTime.
        if (0 == mRewardVideoTime || curTime - mRewardVideoTime > 3 * 1000) {
            mRewardVideoTime = curTime;
            if (null != mGameMainActivity.rewardVideoAd) {
                if (mGameMainActivity.rewardVideoAd.isReady()) {

                    Log.i(TAG, "展示激励视频广告...");



                    mGameMainActivity.rewardVideoAd.showAd("1000002741");

                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    // A not-ready call only loads. The reward listener's onAdReady just logs, so
                    // the video is shown only by a later call.
                    mGameMainActivity.rewardVideoAd.loadAd("1000002741");
                }
            }
        }
    }

    /**
     * 显示插屏广告
     */
    public static void showInterstitialAd() {

        // No throttle here. If the slot is not ready, the call starts a load and shows nothing.
        // showInterstitialAd2 to 4 repeat this with their own slots and placement ids.
        if (null != mGameMainActivity.interstitialAd) {
            if (mGameMainActivity.interstitialAd.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd.showAd("1000002742");
            }else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd.loadAd("1000002742");
            }

        }
    }

    /**
     * 显示插屏广告2
     */
    public static void showInterstitialAd2() {

        if (null != mGameMainActivity.interstitialAd2) {
            if (mGameMainActivity.interstitialAd2.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd2.showAd("1000002743");
            }else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd2.loadAd("1000002743");
            }

        }
    }

    /**
     * 显示插屏广告3
     */
    public static void showInterstitialAd3() {

        if (null != mGameMainActivity.interstitialAd3) {
            if (mGameMainActivity.interstitialAd3.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd3.showAd("1000002744");
            }else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd3.loadAd("1000002744");
            }

        }
    }

    /**
     * 显示插屏广告4
     */
    public static void showInterstitialAd4() {

        if (null != mGameMainActivity.interstitialAd4) {
            if (mGameMainActivity.interstitialAd4.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd4.showAd("1000002645");
            }else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd4.loadAd("1000002645");
            }

        }
    }

    /**
     * 显示banner广告
     */
    public static void loadBanner() {
        // Requests the banner through showAd. bannerAd's onAdReady then calls setBannerShow with
        // the stored flag.
        if (null != mGameMainActivity.bannerAd) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd("1000002738");
        }
    }

    /**
     * 设置banner广告显示
     * @param isShow
     */
    public static void setBannerShow(final boolean isShow){
        // Same logic as setFeedShow. True shows the banner if it is ready and requests it
        // otherwise; false hides it without a request.
        mGameMainActivity.mBannerIsShow = isShow;
        if (null != mGameMainActivity.bannerAd) {
            Log.i(TAG, "设置banner广告Visibility："+isShow);
            if(isShow){
                if(mGameMainActivity.bannerAd.isReady()){
                    mGameMainActivity.bannerAd.setVisibility(true);
                }else {
                    loadBanner();
                }
            }else {
                mGameMainActivity.bannerAd.setVisibility(false);
            }

        }
    }

    /**
     * 显示banner1广告
     */
    public static void loadBanner1() {
        // Counterpart of loadBanner for bannerAd1, whose ready callback calls setBannerShow1.
        if (null != mGameMainActivity.bannerAd1) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd1.showAd("1000002738");
        }
    }

    /**
     * 设置banner1广告显示
     * @param isShow
     */
    public static void setBannerShow1(final boolean isShow){
        // Same store-then-apply logic as setBannerShow, for bannerAd1 and mBannerIsShow1.
        mGameMainActivity.mBannerIsShow1 = isShow;
        if (null != mGameMainActivity.bannerAd1) {
            Log.i(TAG, "设置banner广告Visibility："+isShow);
            if(isShow){
                if(mGameMainActivity.bannerAd1.isReady()){
                    mGameMainActivity.bannerAd1.setVisibility(true);
                }else {
                    loadBanner1();
                }
            }else {
                mGameMainActivity.bannerAd1.setVisibility(false);
            }

        }
    }

    /**
     * 展示贴片广告
     */
    public static void loadInfeedAd() {
        // Requests infeed content. infeedAd's onAdReady then replays mInfeedIsShow through
        // setInfeedShow.
        if (null != mGameMainActivity.infeedAd) {
            Log.i(TAG, "展示贴片广告---->");
            mGameMainActivity.infeedAd.showAd("");
        }
    }

    /**
     * Same store-then-apply logic as setFeedShow, for infeedAd.
     */
    public static void setInfeedShow(final boolean isShow){
        mGameMainActivity.mInfeedIsShow = isShow;
        if (null != mGameMainActivity.infeedAd) {
            Log.i(TAG, "设置infeed广告Visibility："+isShow);
            if(isShow){
                if(mGameMainActivity.infeedAd.isReady()){
                    mGameMainActivity.infeedAd.setVisibility(true);
                }else {
                    loadInfeedAd();
                }
            }else {
                mGameMainActivity.infeedAd.setVisibility(false);
            }
        }
    }


    /**
     * Builds a PayInfo with a new order id and a fixed pay code. Success and failure are only
     * logged, and cancel does nothing.
     */
    public static void pay() {
        PayInfo payInfo = new PayInfo();
        payInfo.setCpOrderId(getOrderIdByTime());
        payInfo.setPayCode("test1");
        HNCUnionSDK.pay(mGameMainActivity, payInfo, new IHNEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "pay onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "pay onFailure errMsg=" + errMsg);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Builds an id from a timestamp in the pattern yyyyMMddhhmmssSSS (17 characters) plus a
     * five-digit random suffix, 22 characters in all.
     */
    public static String getOrderIdByTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        SecureRandom random = new SecureRandom();
        // nextInt spans the whole int range, and % keeps the sign, so the value falls between
        // -99999 and 99999.
        int rannum = random.nextInt() % 100000;
        // Turns negatives positive, for example -4321 becomes 4321, leaving 0 to 99999.
        rannum = rannum < 0 ? -rannum : rannum;
        String requestId = df.format(new Date());
        // %05d pads on the left, so 42 becomes "00042" and the suffix always has exactly five
        // digits.
        return String.format("%s%05d", requestId, rannum);
    }

    /**
     * Asks the SDK to check missing orders. Success delivers a PaymentResultInfo and failure a
     * message; both are only logged.
     */
    public static void checkMissingOrders() {

        HNCUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + errMsg);
            }
        });

    }

    /**
     * 登录
     */
    public static void login() {
        // Called from onCreate. On success the user info is logged when it is not null; on failure
        // the message is logged.
        HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
                if (null != userInfo) {
                    Log.i(TAG,userInfo.toString());
                    if(!TextUtils.isEmpty(userInfo.getUserId())){
                        userInfo.getUserId();
                    }
                    if(!TextUtils.isEmpty(userInfo.getUserId())){
                        userInfo.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * 特殊地域跳转
     */
    public static void jumpSpecialArea() {
        // Delegates straight to the SDK with the stored activity.
        HNCUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    /**
     * Reports eight role and progress keys to the SDK, each with an empty string value.
     */
    public static void reportUserGameInfoData() {
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("roleId", "");
        datas.put("roleName", "");
        datas.put("roleLevel", "");
        datas.put("areaId", "");
        datas.put("areaName", "");
        datas.put("chapter", "");
        datas.put("combatValue", "");
        datas.put("pointValue", "");
        HNCUnionSDK.reportUserGameInfoData(mGameMainActivity, datas);
    }

    // 自定义事件统计-eventID
    public static void onEvent(String eventID) {
        // Records a plain event with no attributes.
        HNCUnionSDK.onEvent(mGameMainActivity, eventID);
    }

    // 自定义事件统计-携带属性
    public static void onEventObject(String eventID) {
        // Records the event with a single attribute, "ss" mapped to "1".
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("ss", "1");//属性值自定义
        HNCUnionSDK.onEventObject(mGameMainActivity, eventID, map);
    }

    // 自定义事件统计-携带属性和参数
    public static void onEventValue(String eventID, int du) {
        // Records the event with an empty attribute map and the integer du.
        Map<String, String> map = new HashMap<String, String>();
        HNCUnionSDK.onEventValue(mGameMainActivity, eventID, map, du);
    }

    // 查询订阅状态
    public static void querySubscriptionStatus() {
        // A null list is skipped; on failure the SDK message is logged.
        HNCUnionSDK.querySubscriptionStatus(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subscriptionInfoList) {
                if (null != subscriptionInfoList) {
                    for (int i = 0; i < subscriptionInfoList.size(); i++) {
                        EPSubscriptionInfo epSubscriptionInfo = subscriptionInfoList.get(i);
                        epSubscriptionInfo.getPayCode();
                        epSubscriptionInfo.isSubsValid();
                        epSubscriptionInfo.getPurchaseTime();
                        epSubscriptionInfo.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, msg);
            }
        });
    }

    // 查询订阅记录
    public static void querySubscriptionRecords() {
        // Same shape as querySubscriptionStatus, but it goes through the SDK's record query.
        HNCUnionSDK.querySubscriptionRecords(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subscriptionInfoList) {
                if (null != subscriptionInfoList) {
                    for (int i = 0; i < subscriptionInfoList.size(); i++) {
                        EPSubscriptionInfo epSubscriptionInfo = subscriptionInfoList.get(i);
                        epSubscriptionInfo.getPayCode();
                        epSubscriptionInfo.getPurchaseTime();
                        epSubscriptionInfo.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, msg);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down event is intercepted. Every other key, and the back key's up
        // event, go to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.i(TAG, "调用退出接口---->");
            // The SDK runs the quit flow. onQuit finishes the activity, then kills the process and
            // exits the VM. onCancel leaves the game running.
            HNCUnionSDK.quit(this, new IHNQuitResultListener() {
                @Override
                public void onQuit() {
                    GameMainActivity.this.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }

                @Override
                public void onCancel() {

                }
            });
            // Returning true consumes the event, so the default back handling does not close the
            // activity while the quit flow is still pending.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onStart() {
        // Pattern for each lifecycle hook: framework first, then the SDK, then each ad object that
        // exists. Only bannerAd, interstitialAd, rewardVideoAd, fullVideoAd, feedAd and infeedAd
        // receive these calls; onDestroy alone releases every slot.
        super.onStart();
        HNCUnionSDK.onStart(this);
        if (null != bannerAd) {
            bannerAd.onStart();
        }

        if (null != interstitialAd) {
            interstitialAd.onStart();
        }

        if (null != rewardVideoAd) {
            rewardVideoAd.onStart();
        }

        if (null != fullVideoAd) {
            fullVideoAd.onStart();
        }

        if (null != feedAd) {
            feedAd.onStart();
        }

        if (null != infeedAd) {
            infeedAd.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HNCUnionSDK.onRestart(this);
        if (null != bannerAd) {
            bannerAd.onRestart();
        }

        if (null != interstitialAd) {
            interstitialAd.onRestart();
        }

        if (null != rewardVideoAd) {
            rewardVideoAd.onRestart();
        }

        if (null != fullVideoAd) {
            fullVideoAd.onRestart();
        }

        if (null != feedAd) {
            feedAd.onRestart();
        }

        if (null != infeedAd) {
            infeedAd.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        HNCUnionSDK.onResume(this);
        if (null != bannerAd) {
            bannerAd.onResume();
        }

        if (null != interstitialAd) {
            interstitialAd.onResume();
        }

        if (null != rewardVideoAd) {
            rewardVideoAd.onResume();
        }

        if (null != fullVideoAd) {
            fullVideoAd.onResume();
        }

        if (null != feedAd) {
            feedAd.onResume();
        }

        if (null != infeedAd) {
            infeedAd.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        HNCUnionSDK.onPause(this);

        if (null != bannerAd) {
            bannerAd.onPause();
        }

        if (null != interstitialAd) {
            interstitialAd.onPause();
        }

        if (null != rewardVideoAd) {
            rewardVideoAd.onPause();
        }

        if (null != fullVideoAd) {
            fullVideoAd.onPause();
        }

        if (null != feedAd) {
            feedAd.onPause();
        }

        if (null != infeedAd) {
            infeedAd.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        HNCUnionSDK.onStop(this);

        if (null != bannerAd) {
            bannerAd.onStop();
        }

        if (null != interstitialAd) {
            interstitialAd.onStop();
        }

        if (null != rewardVideoAd) {
            rewardVideoAd.onStop();
        }

        if (null != fullVideoAd) {
            fullVideoAd.onStop();
        }

        if (null != feedAd) {
            feedAd.onStop();
        }

        if (null != infeedAd) {
            infeedAd.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The SDK is notified before the ad slots, and every slot built by initAd is released
        // here, including those that get no other lifecycle call.
        HNCUnionSDK.onDestroy(this);

        if (null != bannerAd) {
            bannerAd.onDestroy();
        }

        if (null != bannerAd1) {
            bannerAd1.onDestroy();
        }

        if (null != interstitialAd) {
            interstitialAd.onDestroy();
        }

        if (null != interstitialAd2) {
            interstitialAd2.onDestroy();
        }

        if (null != interstitialAd3) {
            interstitialAd3.onDestroy();
        }

        if (null != interstitialAd4) {
            interstitialAd4.onDestroy();
        }

        if (null != rewardVideoAd) {
            rewardVideoAd.onDestroy();
        }

        if (null != fullVideoAd) {
            fullVideoAd.onDestroy();
        }

        if (null != feedAd) {
            feedAd.onDestroy();
        }

        if (null != feedAd2) {
            feedAd2.onDestroy();
        }

        if (null != feedAd3) {
            feedAd3.onDestroy();
        }

        if (null != infeedAd) {
            infeedAd.onDestroy();
        }
        // super.onDestroy runs last here, the reverse of the other hooks, which call super first.
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HNCUnionSDK.onNewIntent(this, intent);

        if (null != bannerAd) {
            bannerAd.onNewIntent(intent);
        }

        if (null != interstitialAd) {
            interstitialAd.onNewIntent(intent);
        }

        if (null != rewardVideoAd) {
            rewardVideoAd.onNewIntent(intent);
        }

        if (null != fullVideoAd) {
            fullVideoAd.onNewIntent(intent);
        }

        if (null != feedAd) {
            feedAd.onNewIntent(intent);
        }

        if (null != infeedAd) {
            infeedAd.onNewIntent(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The ad objects write into the same bundle after the framework's own state; HNCUnionSDK
        // is not called in this hook.
        super.onSaveInstanceState(outState);
        if (null != bannerAd) {
            bannerAd.onSaveInstanceState(outState);
        }

        if (null != interstitialAd) {
            interstitialAd.onSaveInstanceState(outState);
        }

        if (null != rewardVideoAd) {
            rewardVideoAd.onSaveInstanceState(outState);
        }

        if (null != fullVideoAd) {
            fullVideoAd.onSaveInstanceState(outState);
        }

        if (null != feedAd) {
            feedAd.onSaveInstanceState(outState);
        }

        if (null != infeedAd) {
            infeedAd.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HNCUnionSDK.onConfigurationChanged(this, newConfig);
        if (null != bannerAd) {
            bannerAd.onConfigurationChanged(newConfig);
        }

        if (null != interstitialAd) {
            interstitialAd.onConfigurationChanged(newConfig);
        }

        if (null != rewardVideoAd) {
            rewardVideoAd.onConfigurationChanged(newConfig);
        }

        if (null != fullVideoAd) {
            fullVideoAd.onConfigurationChanged(newConfig);
        }

        if (null != feedAd) {
            feedAd.onConfigurationChanged(newConfig);
        }
        if (null != infeedAd) {
            infeedAd.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the SDK without filtering by request code.
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is forwarded to the SDK without filtering by request code.
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 从ApplicationInfo中获取meta-data信息
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getMetaDataFromApplication(Context context, String key, String defaultValue) {
        // Returns "" (not defaultValue) when context is null or key is empty. Returns defaultValue
        // when the key is missing or maps to an empty string.
        String rlt = "";
        if (context == null || TextUtils.isEmpty(key)) {
            return rlt;
        }
        try {
            // GET_META_DATA is needed for the manifest meta-data bundle to be filled in on
            // appInfo.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                Bundle metaData = appInfo.metaData;
                Object metaDataObject = metaData.get(key);

                if (metaDataObject == null) {
                    rlt = defaultValue;
                } else if (metaDataObject instanceof String && ((String) metaDataObject).isEmpty()) {
                    rlt = defaultValue;
                } else {
                    // Non-string values are converted with String.valueOf, so an integer meta-data
                    // value 123 comes back as "123" and a boolean as "true" or "false".
                    rlt = String.valueOf(metaDataObject);
                }
            }
        } catch (Exception e) {
            // Any exception, including an unknown package name, is printed and leaves rlt at ""
            // rather than defaultValue.
            e.printStackTrace();
        }

        return rlt;
    }

    public void webview(){
        // Depends on the layout set in onCreate, which must contain R.id.wv.
        WebView wv = findViewById(R.id.wv);
        WebSettings webSettings = wv.getSettings();
        // Scripts and DOM storage are enabled for the page, and scripts may open windows without a
        // user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        try {
            // The reflective call runs only on API 16 and above; below that a toast is shown and
            // the setting stays as it was. Lookup or invocation errors are printed and setup
            // continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Class<?> clazz = wv.getSettings().getClass();
                // getMethod throws NoSuchMethodException when the method is missing; the matching
                // catch below prints it and setup continues.
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(wv.getSettings(), true);
                }
            } else {
                // Uses mGameMainActivity as the context; onCreate assigned it before calling
                // webview().
                Toast.makeText(mGameMainActivity, "sdk版本太低", Toast.LENGTH_LONG).show();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // Loads the bundled page from the APK's assets/web folder.
        wv.loadUrl("file:///android_asset/web/index.html");
        // With a client set, navigation stays inside this WebView. The override returns the
        // default decision, so the WebView loads each URL itself.
        wv.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        // Creates the bridge, keeps it in j2j for the ad listeners and exposes it to page scripts
        // as "JavaToJs". On API 17 and later, scripts can call only its methods annotated with
        // @JavascriptInterface.
        wv.addJavascriptInterface(j2j = new JavaToJs(), "JavaToJs");

        // Published to the static field only after the WebView is fully set up.
        webview = wv;
    }

}
