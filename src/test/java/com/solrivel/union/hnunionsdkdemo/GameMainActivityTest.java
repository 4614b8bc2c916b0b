/*
 * Drives GameMainActivity through its JavaToJs bridge, its key handling and its Android lifecycle
 * under Robolectric, and checks behaviour by reading the lines that HNCUnionSDK and each HNAd slot
 * log under their own tags. launch builds a fresh activity before every test, after resetting the
 * static billing flag and video timestamps that would otherwise carry over from the last test. It
 * then takes the bridge the activity registered and sets the start-up log apart before clearing
 * it. Because the test thread is the main looper, bridge calls run to completion inside the call.
 * Scripts that send posts wait until the looper is stepped.
 */
package com.solrivel.union.hnunionsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.yh.xqpp.mmy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** What the app does as the page and the host reach it, then the rules that this rests on. */
@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {
    private static final String SDK = "HNCUnionSDK";
    private static final String AD = "HNAd";
    /**
     * Lines the activity writes itself, as opposed to those the SDK or the ad slots write.
     */
    private static final String APP = GameMainActivity.TAG;
    /**
     * Matches the SDK's log of a pay request and captures its order id, which must be exactly 22
     * digits; test1 is the pay code the activity sends.
     */
    private static final Pattern PAY_REQUEST = Pattern.compile("pay\\(cpOrderId=(\\d{22}), payCode=test1\\)");

    private ActivityController<GameMainActivity> controller;
    private GameMainActivity activity;
    private JavaToJs page;
    /**
     * Lines written during launch, kept so the start-up test can inspect them while every other
     * test begins with an empty log.
     */
    private List<ShadowLog.LogItem> startLog;

    @Before
    public void launch() {
        // These statics outlive each activity, so they are reset before the build: billing is off,
        // and both last-show times are zero so the 3 s throttle never blocks a test's first show.
        HNCUnionSDK.setPaid(false);
        GameMainActivity.mRewardVideoTime = 0;
        GameMainActivity.mFullVideoTime = 0;
        // setup() takes the activity through create, start, postCreate, resume and visible, as a
        // launch would.
        controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        activity = controller.get();
        // Drains whatever start-up posted to the main looper, so slots and logs are settled before
        // the test begins.
        shadowOf(Looper.getMainLooper()).idle();
        // The object registered as window.JavaToJs, so tests make exactly the calls the page
        // would.
        page = (JavaToJs) shadowOf(GameMainActivity.webview).getJavascriptInterface("JavaToJs");
        startLog = ShadowLog.getLogs();
        ShadowLog.clear();
    }

    @After
    public void unpaid() {
        // HNCUnionSDK keeps the paid flag and the subscriptions in static fields, so a test that
        // turned billing on must not leak it into the next.
        HNCUnionSDK.setPaid(false);
    }

    private static List<String> messages(List<ShadowLog.LogItem> items, String tag) {
        // Keeps the message text of lines with the given tag, in the order they were logged.
        return items.stream().filter(item -> tag.equals(item.tag)).map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> log(String tag) {
        return messages(ShadowLog.getLogs(), tag);
    }

    /** What reached the ad slots during the call. */
    private static List<String> ads(Runnable call) {
        // Clearing first limits the result to lines the call itself writes synchronously; anything
        // it posts to the looper for later is not included.
        ShadowLog.clear();
        call.run();
        return log(AD);
    }

    private static long count(List<String> lines, String suffix) {
        // Slot lines read "TYPE id: call", so a suffix such as ": new" counts one call across
        // every slot, whatever its type and placement.
        return lines.stream().filter(line -> line.endsWith(suffix)).count();
    }

    private HNAd unloaded(HNAdType type) {
        // The proxy returns null for every listener method, which is fine because all of them are
        // void; the slot never loads, so isReady stays false.
        IHNAdListener silent = (IHNAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IHNAdListener.class}, (proxy, method, args) -> null);
        return new HNAd(activity, silent, type);
    }

    @Test
    public void startShowsTheGameAndLoadsTheSlots() throws Exception {
        List<String> app = messages(startLog, APP);
        List<String> ad = messages(startLog, AD);
        List<String> sdk = messages(startLog, SDK);

        assertSame(GameMainActivity.webview, shadowOf(activity).getContentView());
        assertEquals(R.id.wv, GameMainActivity.webview.getId());
        assertTrue(sdk.containsAll(Arrays.asList("onMainActivityCreate", "requestCustomData", "login")));
        assertTrue(app.contains("requestCustomData: no union server, no custom data"));
        // Twelve slots are built, but only six load at start: the four interstitials and the two
        // videos, whose ready callbacks are the onAdReady lines below. Banner, feed and infeed
        // slots wait for a setter.
        assertEquals(12, count(ad, ": new"));
        assertEquals(6, count(ad, ": loadAd"));
        assertEquals(4, app.stream().filter("interstitial onAdReady"::equals).count());
        assertTrue(app.containsAll(Arrays.asList("rewardVideo onAdReady", "fullVideo onAdReady", "login onSuccess ")));
        assertTrue(app.stream().anyMatch(line -> line.matches("UserInfo\\{userId=.+, userName=Guest}")));

        assertEquals("file:///android_asset/web/index.html", shadowOf(GameMainActivity.webview).getLastLoadedUrl());
        // Throws an IOException if the page is missing from the assets, which the loaded URL alone
        // would not reveal.
        activity.getAssets().open("web/index.html").close();
        assertTrue(GameMainActivity.webview.getSettings().getJavaScriptEnabled());
        // The bridge on the WebView is the same instance the activity keeps in j2j, so the page's
        // calls and the activity's send share one object.
        assertSame(GameMainActivity.j2j, page);
        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Only these three bits are compared, so other system UI flags the activity sets do not
        // matter.
        assertEquals(flags, activity.getWindow().getDecorView().getSystemUiVisibility() & flags);
    }

    @Test
    public void rewardVideoRewardsThenDismissesAndReloads() {
        List<String> ad = ads(page::showRewardVideoAd);

        // Showing fires reward and dismiss synchronously in the slot, and the reload follows
        // within the same call; only the two receive scripts are left queued.
        assertEquals(Arrays.asList("REWARDVIDEO 1000002741: showAd", "REWARDVIDEO 1000002741: loadAd"), ad);
        // Each runOneTask evaluates one posted script, which proves that 11 reaches the page
        // before 10.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("receive(11)", shadowOf(GameMainActivity.webview).getLastEvaluatedJavascript());
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("receive(10)", shadowOf(GameMainActivity.webview).getLastEvaluatedJavascript());
        // The reload after the dismissal leaves the slot ready for the next show.
        assertTrue(activity.rewardVideoAd.isReady());
    }

    @Test
    public void fullVideoLoadsShowsAndReloads() {
        assertEquals(Arrays.asList("FULLVIDEO 1000002736: loadAd"), ads(page::loadFullVideoAd));
        assertEquals(Arrays.asList("FULLVIDEO 1000002736: showAd", "FULLVIDEO 1000002736: loadAd"),
                ads(page::showFullVideoAd));
        assertTrue(log(APP).contains("fullVideo onAdDismissed"));
    }

    @Test
    public void interstitialsShowWhenReadyAndReloadAfterDismiss() {
        List<Runnable> shows = Arrays.asList(page::showInterstitialAd, page::showInterstitialAd2,
                page::showInterstitialAd3, page::showInterstitialAd4);
        // Each slot shows the placement that it was loaded with at start.
        List<String> ids = Arrays.asList("1000002742", "1000002743", "1000002744", "1000002645");
        for (int i = 0; i < shows.size(); i++) {
            String slot = "INTERSTITIAL " + ids.get(i);
            // Each show is followed at once by a reload of the same placement, so the slot is
            // ready for the next call.
            assertEquals(Arrays.asList(slot + ": showAd", slot + ": loadAd"), ads(shows.get(i)));
            // ads cleared the log at its start, so these lines belong to this slot's show alone.
            assertTrue(log(APP).containsAll(Arrays.asList("interstitial onAdShow", "interstitial onAdDismissed")));
        }
    }

    /** True shows the slot, requesting it first when not loaded; false hides it. */
    private static void assertShowsAndHides(Consumer<Boolean> setter, String slot) {
        // On the first true the ready callback may also log setVisibility, so only the presence of
        // showAd is checked.
        assertTrue(ads(() -> setter.accept(true)).contains(slot + ": showAd"));
        assertEquals(Arrays.asList(slot + ": setVisibility(false)"), ads(() -> setter.accept(false)));
        // The slot has already been shown, so true no longer calls showAd; it only makes the slot
        // visible again.
        assertEquals(Arrays.asList(slot + ": setVisibility(true)"), ads(() -> setter.accept(true)));
    }

    @Test
    public void bannersShowAndHide() {
        assertShowsAndHides(page::setBannerShow, "BANNER 1000002738");
        // Both banner setters log the same placement.
        assertShowsAndHides(page::setBannerShow1, "BANNER 1000002738");
    }

    @Test
    public void feedsShowAndHide() {
        assertShowsAndHides(page::setFeedShow, "FEED 1000002737");
        assertShowsAndHides(page::setFeedShow2, "FEED 1000002745");
        assertShowsAndHides(page::setFeedShow3, "FEED 1000002600");
    }

    @Test
    public void infeedShowsAndHides() {
        assertShowsAndHides(page::setInfeedShow, "INFEED ");
    }

    @Test
    public void payReachesBillingWhichAnswersUnpaid() {
        page.pay();
        // The first SDK line is the pay request; matching it both checks the 22-digit order id and
        // captures it for the success check.
        Matcher order = PAY_REQUEST.matcher(log(SDK).get(0));
        assertTrue(order.matches());
        assertTrue(log(APP).contains("pay onFailure errMsg=unpaid: billing is not available"));

        HNCUnionSDK.setPaid(true);
        ShadowLog.clear();
        page.pay();
        order = PAY_REQUEST.matcher(log(SDK).get(0));
        assertTrue(order.matches());
        // With billing on, the success result echoes the same order id that the request carried,
        // and it is the app's only line.
        assertEquals(Arrays.asList("pay onSuccess PaymentResultInfo{cpOrderId=" + order.group(1) + ", payCode=test1}"),
                log(APP));
    }

    @Test
    public void missingOrdersAnswerIsLogged() {
        page.checkMissingOrders();
        assertEquals(Arrays.asList("checkMissingOrders onFailure errMsg=no missing orders"), log(APP));
    }

    @Test
    public void specialAreaReachesTheSdk() {
        page.jumpSpecialArea();
        assertEquals(Arrays.asList("jumpSpecialArea"), log(SDK));
    }

    @Test
    public void gameDataReportCarriesTheEightKeys() {
        page.reportUserGameInfoData();
        String report = log(SDK).get(0);
        for (String key : Arrays.asList("roleId", "roleName", "roleLevel", "areaId", "areaName", "chapter",
                "combatValue", "pointValue")) {
            // The key is the assertion message, so a failure names the missing key; only the
            // presence of "key=" is checked, never the value.
            assertTrue(key, report.contains(key + "="));
        }
    }

    @Test
    public void eventsReachTheSdk() {
        page.onEvent("level");
        page.onEventObject("level");
        page.onEventValue("level", 5);
        // The activity adds the map {ss=1} to onEventObject and an empty map to onEventValue
        // around the page's own arguments.
        assertEquals(Arrays.asList("onEvent(level)", "onEventObject(level, {ss=1})", "onEventValue(level, {}, 5)"),
                log(SDK));
    }

    @Test
    public void subscriptionsListWhatWasPaidFor() {
        HNCUnionSDK.setPaid(true);
        page.pay();
        page.querySubscriptionStatus();
        page.querySubscriptionRecords();
        // One successful payment adds one subscription, so both queries report a count of 1.
        assertTrue(log(SDK).containsAll(Arrays.asList("querySubscriptionStatus: 1", "querySubscriptionRecords: 1")));
        // Only the payment's answer: no query failed.
        assertEquals(1, log(APP).size());
    }

    @Test
    public void backKeyAsksTheSdkAndCancelKeepsTheGame() {
        // True means the key was consumed: the SDK's quit dialog opens instead of the activity
        // finishing.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(Arrays.asList("quit"), log(SDK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // Cancel runs the quit listener's onCancel; once the looper drains, the activity must
        // still be running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesTheSdkAndTheSixSlots() {
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Walks every lifecycle callback the activity forwards, including a switch to landscape,
        // which is orientation value 2 in the logs.
        controller.pause().stop().restart().resume().newIntent(new Intent())
                .saveInstanceState(new Bundle()).configurationChange(landscape);
        shadowOf(activity).callOnActivityResult(1, 2, null);
        activity.onRequestPermissionsResult(3, new String[]{"p"}, new int[]{0});
        // The second pause and stop come before destroy, so stop reaches the slots twice.
        controller.pause().stop().destroy();

        List<String> sdk = log(SDK);
        for (String call : Arrays.asList("onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy",
                "onNewIntent(Intent {  })", "onConfigurationChanged(2)", "onActivityResult(1, 2, null)",
                "onRequestPermissionsResult(3, [p], [0])")) {
            assertTrue(call, sdk.contains(call));
        }
        List<String> ad = log(AD);
        for (String call : Arrays.asList(": onStart", ": onRestart", ": onNewIntent(Intent {  })",
                ": onSaveInstanceState", ": onConfigurationChanged(2)")) {
            // Six, not twelve: these callbacks are forwarded to only six of the slots.
            assertEquals(call, 6, count(ad, call));
        }
        // Six slots on each of the two stops.
        assertEquals(12, count(ad, ": onStop"));
        // Destroy releases all twelve slots.
        assertEquals(12, count(ad, ": onDestroy"));
    }

    @Test
    public void metaDataComesFromTheManifest() {
        // The test manifest declares channel as local.
        assertEquals("local", GameMainActivity.getMetaDataFromApplication(activity, "channel", "default"));
    }

    // The 3 s throttle of the two videos.
    @Test
    public void videosAreThrottledForThreeSeconds() {
        for (Runnable show : Arrays.<Runnable>asList(page::showRewardVideoAd, page::showFullVideoAd)) {
            // The first show logs showAd and loadAd. A second show at once logs nothing, not even
            // a reload, because under 3 s have passed. Moving both timestamps back 3001 ms puts
            // the last show just over 3 s ago, so the third show goes through.
            assertEquals(2, ads(show).size());
            assertTrue(ads(show).isEmpty());
            GameMainActivity.mRewardVideoTime -= 3001;
            GameMainActivity.mFullVideoTime -= 3001;
            assertEquals(2, ads(show).size());
        }

        // A call that finds the slot not ready only loads it, and still starts the window.
        GameMainActivity.mRewardVideoTime = 0;
        // Replaces the activity's own slot after start, so the show call finds it not ready.
        activity.rewardVideoAd = unloaded(HNAdType.REWARDVIDEO);
        assertEquals(Arrays.asList("REWARDVIDEO 1000002741: loadAd"), ads(page::showRewardVideoAd));
        // The load restarted the 3 s window, so this second call is dropped even though the slot
        // is now ready.
        assertTrue(ads(page::showRewardVideoAd).isEmpty());
        GameMainActivity.mFullVideoTime = 0;
        activity.fullVideoAd = unloaded(HNAdType.FULLVIDEO);
        assertEquals(Arrays.asList("FULLVIDEO 1000002736: loadAd"), ads(page::showFullVideoAd));
        assertTrue(ads(page::showFullVideoAd).isEmpty());
    }

    // A show helper that finds its slot not ready only loads it.
    @Test
    public void interstitialNotReadyOnlyLoads() {
        activity.interstitialAd = unloaded(HNAdType.INTERSTITIAL);
        assertEquals(Arrays.asList("INTERSTITIAL 1000002742: loadAd"), ads(page::showInterstitialAd));
        // The activity logs its own line when it falls back to loading.
        assertTrue(log(APP).contains("加载插屏---->"));
    }

    /** A slot that was not ready: the setter requests it, and its ready callback shows it. */
    private static List<String> requestedThenShown(String slot) {
        return Arrays.asList(slot + ": showAd", slot + ": setVisibility(true)");
    }

    // A setter's request is applied to its own slot when that slot reports ready.
    @Test
    public void setterRequestIsReappliedWhenItsSlotIsReady() {
        // setBannerShow1 and then setBannerShow both take the request path with the same
        // placement, so they drive two distinct slots; each showAd fires onAdReady synchronously,
        // and the activity re-applies the request as setVisibility(true).
        assertEquals(requestedThenShown("BANNER 1000002738"), ads(() -> page.setBannerShow1(true)));
        assertEquals(requestedThenShown("BANNER 1000002738"), ads(() -> page.setBannerShow(true)));
        assertEquals(requestedThenShown("FEED 1000002737"), ads(() -> page.setFeedShow(true)));
        assertEquals(requestedThenShown("FEED 1000002745"), ads(() -> page.setFeedShow2(true)));
        assertEquals(requestedThenShown("FEED 1000002600"), ads(() -> page.setFeedShow3(true)));
        assertEquals(requestedThenShown("INFEED "), ads(() -> page.setInfeedShow(true)));

        // A hide asked for while the slot loads stays hidden once it is ready.
        page.setBannerShow1(false);
        // x only labels the log line; the point is that onAdReady re-applies the last request made
        // for bannerAd1, which is false.
        assertEquals(Arrays.asList("BANNER x: loadAd", "BANNER x: setVisibility(false)"),
                ads(() -> activity.bannerAd1.loadAd("x")));
    }

    // The order id.
    @Test
    public void orderIdIsTwentyTwoDigits() {
        for (int i = 0; i < 200; i++) {
            // Two hundred draws, to catch an id that only sometimes comes out shorter or longer
            // than 22 digits.
            String id = GameMainActivity.getOrderIdByTime();
            assertTrue(id, id.matches("\\d{22}"));
        }
    }

    // Only BACK down is consumed; other keys pass on.
    @Test
    public void onlyBackDownAsksToQuit() {
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(log(SDK).isEmpty());
        // Neither key reached the SDK and the activity keeps running, so unhandled keys pass on
        // untouched.
        assertFalse(activity.isFinishing());
    }

    // The four outcomes of getMetaDataFromApplication.
    @Test
    public void metaDataFallsBackToDefaultOrEmpty() {
        // Edits the package's metadata in place; the following calls see the change, so the method
        // must read the metadata on each call.
        Bundle metaData = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        metaData.putString("blank", "");
        metaData.putInt("count", 5);
        // An int value comes back as its text.
        assertEquals("5", GameMainActivity.getMetaDataFromApplication(activity, "count", "d"));
        assertEquals("d", GameMainActivity.getMetaDataFromApplication(activity, "missing", "d"));
        // A value that is present but empty counts as missing and gives the default.
        assertEquals("d", GameMainActivity.getMetaDataFromApplication(activity, "blank", "d"));
        // A null context or an empty key gives an empty string, not the default.
        assertEquals("", GameMainActivity.getMetaDataFromApplication(null, "channel", "d"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(activity, "", "d"));

        shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = null;
        // With no metadata bundle at all, the result is also empty rather than the default.
        assertEquals("", GameMainActivity.getMetaDataFromApplication(activity, "channel", "d"));
    }
}
