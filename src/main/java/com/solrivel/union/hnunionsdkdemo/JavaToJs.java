/*
 * Carries calls between the game page and GameMainActivity in both directions. Each
 * @JavascriptInterface method forwards its arguments unchanged to the static GameMainActivity
 * method of the same name, through onUiThread. send goes the other way, running receive(code)
 * inside the page. Both directions read GameMainActivity's static webview and mGameMainActivity
 * fields, so those must be set before the page or the activity calls in. None of the bridge
 * methods returns anything to the page; results come back only through send.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.webkit.JavascriptInterface;

/**
 * The bridge that the game page reaches as window.JavaToJs. The page calls it on the WebView's
 * own thread, so each call is handed to the UI thread before it reaches GameMainActivity.
 */
public class JavaToJs {

    /**
     * Hands a code to the page's receive(code), on the UI thread: 11 when a reward video grants its
     * reward, 10 when it is dismissed.
     */
    public void send(final int code) {
        // post queues the evaluation even when send is already on the UI thread, so a code reaches
        // the page only after the current task ends. Codes sent one after another arrive in the
        // order sent: a reward followed by a dismiss gives receive(11), then receive(10). The int
        // is concatenated into the script, so code 11 becomes the text receive(11). The null
        // callback discards whatever receive returns. send has no @JavascriptInterface, so the
        // page cannot call it.
        GameMainActivity.webview.post(() -> GameMainActivity.webview.evaluateJavascript("receive(" + code + ")", null));
    }

    /**
     * runOnUiThread runs the action at once when the caller is already on the UI thread and queues
     * it otherwise. That is why, under Robolectric, a bridge call finishes its work before it
     * returns to the test. The target is whichever activity the static mGameMainActivity holds
     * when the call is made.
     */
    private static void onUiThread(Runnable action) {
        GameMainActivity.mGameMainActivity.runOnUiThread(action);
    }

    @JavascriptInterface
    public void showRewardVideoAd() {
        onUiThread(GameMainActivity::showRewardVideoAd);
    }

    @JavascriptInterface
    public void loadFullVideoAd() {
        onUiThread(GameMainActivity::loadFullVideoAd);
    }

    @JavascriptInterface
    public void showFullVideoAd() {
        onUiThread(GameMainActivity::showFullVideoAd);
    }

    @JavascriptInterface
    public void showInterstitialAd() {
        onUiThread(GameMainActivity::showInterstitialAd);
    }

    @JavascriptInterface
    public void showInterstitialAd2() {
        onUiThread(GameMainActivity::showInterstitialAd2);
    }

    @JavascriptInterface
    public void showInterstitialAd3() {
        onUiThread(GameMainActivity::showInterstitialAd3);
    }

    @JavascriptInterface
    public void showInterstitialAd4() {
        onUiThread(GameMainActivity::showInterstitialAd4);
    }

    @JavascriptInterface
    public void setBannerShow(final boolean isShow) {
        // The lambda captures isShow, so the value the page passed is the one applied, even if the
        // action runs later on the UI thread.
        onUiThread(() -> GameMainActivity.setBannerShow(isShow));
    }

    @JavascriptInterface
    public void setBannerShow1(final boolean isShow) {
        onUiThread(() -> GameMainActivity.setBannerShow1(isShow));
    }

    @JavascriptInterface
    public void setFeedShow(final boolean isShow) {
        onUiThread(() -> GameMainActivity.setFeedShow(isShow));
    }

    @JavascriptInterface
    public void setFeedShow2(final boolean isShow) {
        onUiThread(() -> GameMainActivity.setFeedShow2(isShow));
    }

    @JavascriptInterface
    public void setFeedShow3(final boolean isShow) {
        onUiThread(() -> GameMainActivity.setFeedShow3(isShow));
    }

    @JavascriptInterface
    public void setInfeedShow(final boolean isShow) {
        onUiThread(() -> GameMainActivity.setInfeedShow(isShow));
    }

    @JavascriptInterface
    public void pay() {
        onUiThread(GameMainActivity::pay);
    }

    @JavascriptInterface
    public void checkMissingOrders() {
        onUiThread(GameMainActivity::checkMissingOrders);
    }

    @JavascriptInterface
    public void jumpSpecialArea() {
        onUiThread(GameMainActivity::jumpSpecialArea);
    }

    @JavascriptInterface
    public void reportUserGameInfoData() {
        onUiThread(GameMainActivity::reportUserGameInfoData);
    }

    @JavascriptInterface
    public void onEvent(final String eventID) {
        onUiThread(() -> GameMainActivity.onEvent(eventID));
    }

    @JavascriptInterface
    public void onEventObject(final String eventID) {
        onUiThread(() -> GameMainActivity.onEventObject(eventID));
    }

    @JavascriptInterface
    public void onEventValue(final String eventID, final int du) {
        // eventID and du reach GameMainActivity.onEventValue exactly as the page passed them; no
        // check or conversion happens here.
        onUiThread(() -> GameMainActivity.onEventValue(eventID, du));
    }

    @JavascriptInterface
    public void querySubscriptionStatus() {
        onUiThread(GameMainActivity::querySubscriptionStatus);
    }

    @JavascriptInterface
    public void querySubscriptionRecords() {
        onUiThread(GameMainActivity::querySubscriptionRecords);
    }
}
