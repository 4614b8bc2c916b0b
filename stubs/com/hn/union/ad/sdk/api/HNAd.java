/* Stand-in for the union SDK, which cannot be had here: only what GameMainActivity uses. */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * One ad slot. Nothing is fetched or drawn: a load is ready at once, and a video or interstitial
 * plays through at once when shown.
 */
public class HNAd {
    private static final String TAG = "HNAd";
    private final IHNAdListener listener;
    private final HNAdType type;
    private String adId;
    private boolean ready;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.listener = listener;
        this.type = type;
        log("new");
    }

    public void loadAd(String adId) {
        this.adId = adId;
        log("loadAd");
        ready = true;
        listener.onAdReady();
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String adId) {
        this.adId = adId;
        log("showAd");
        if (type == HNAdType.BANNER || type == HNAdType.FEED || type == HNAdType.INFEED) {
            // A banner, feed or infeed slot is requested and shown by the same call.
            ready = true;
            listener.onAdReady();
            listener.onAdShow();
        } else if (!ready) {
            listener.onAdFailed(new HNAdError(type + " " + adId + " is not ready"));
        } else {
            ready = false;
            listener.onAdShow();
            if (type == HNAdType.REWARDVIDEO) {
                listener.onAdReward();
            }
            listener.onAdDismissed();
        }
    }

    public void setVisibility(boolean visible) {
        log("setVisibility(" + visible + ")");
    }

    public void onStart() {
        log("onStart");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onStop() {
        log("onStop");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent(" + intent + ")");
    }

    public void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged(" + newConfig.orientation + ")");
    }

    private void log(String call) {
        Log.i(TAG, type + " " + adId + ": " + call);
    }
}
