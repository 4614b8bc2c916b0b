/* Stand-in for the union SDK, which cannot be had here: only what GameMainActivity uses. */
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * There is no union server here: sign-in is a local guest, there is no custom data, and billing
 * answers unpaid unless a test's own call to setPaid says otherwise.
 */
public class HNCUnionSDK {
    private static final String TAG = "HNCUnionSDK";
    private static final long SUBSCRIPTION_MILLIS = 30L * 24 * 60 * 60 * 1000;
    private static boolean paid;
    private static final List<EPSubscriptionInfo> subscriptions = new ArrayList<EPSubscriptionInfo>();

    /** For tests only: whether billing takes payments. Unpaid clears what was paid for. */
    public static void setPaid(boolean paid) {
        HNCUnionSDK.paid = paid;
        if (!paid) {
            subscriptions.clear();
        }
    }

    public static void onMainActivityCreate(Activity activity) {
        log("onMainActivityCreate");
    }

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        log("requestCustomData");
        listener.onFail("requestCustomData: no union server, no custom data");
    }

    public static void login(Activity activity, IHNELoginResultListener listener) {
        log("login");
        // The guest keeps one id on this device.
        SharedPreferences prefs = activity.getSharedPreferences("hn_union_guest", Activity.MODE_PRIVATE);
        String userId = prefs.getString("userId", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("userId", userId).apply();
        }
        listener.onSuccess(new UserInfo(userId, "Guest"));
    }

    public static void pay(Activity activity, PayInfo payInfo, IHNEPayResultListener listener) {
        log("pay(cpOrderId=" + payInfo.getCpOrderId() + ", payCode=" + payInfo.getPayCode() + ")");
        if (!paid) {
            listener.onFailure("unpaid: billing is not available");
            return;
        }
        long now = System.currentTimeMillis();
        subscriptions.add(new EPSubscriptionInfo(payInfo.getPayCode(), true, now, now + SUBSCRIPTION_MILLIS));
        listener.onSuccess(new PaymentResultInfo(payInfo.getCpOrderId(), payInfo.getPayCode()));
    }

    public static void checkMissingOrders(Activity activity, IMissingRewardResultListener listener) {
        log("checkMissingOrders");
        listener.onFailure("no missing orders");
    }

    public static void querySubscriptionStatus(Activity activity, IHNQuerySubsResultListener listener) {
        listSubscriptions("querySubscriptionStatus", listener);
    }

    public static void querySubscriptionRecords(Activity activity, IHNQuerySubsResultListener listener) {
        listSubscriptions("querySubscriptionRecords", listener);
    }

    private static void listSubscriptions(String call, IHNQuerySubsResultListener listener) {
        log(call + ": " + subscriptions.size());
        listener.onSuccess(new ArrayList<EPSubscriptionInfo>(subscriptions));
    }

    public static void quit(Activity activity, final IHNQuitResultListener listener) {
        log("quit");
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setCancelable(false)
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuit())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .show();
    }

    public static void jumpSpecialArea(Activity activity) {
        log("jumpSpecialArea");
    }

    public static void reportUserGameInfoData(Activity activity, Map<String, String> datas) {
        log("reportUserGameInfoData(" + datas + ")");
    }

    public static void onEvent(Activity activity, String eventID) {
        log("onEvent(" + eventID + ")");
    }

    public static void onEventObject(Activity activity, String eventID, Map<String, Object> map) {
        log("onEventObject(" + eventID + ", " + map + ")");
    }

    public static void onEventValue(Activity activity, String eventID, Map<String, String> map, int du) {
        log("onEventValue(" + eventID + ", " + map + ", " + du + ")");
    }

    public static void onStart(Activity activity) {
        log("onStart");
    }

    public static void onRestart(Activity activity) {
        log("onRestart");
    }

    public static void onResume(Activity activity) {
        log("onResume");
    }

    public static void onPause(Activity activity) {
        log("onPause");
    }

    public static void onStop(Activity activity) {
        log("onStop");
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent(" + intent + ")");
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log("onConfigurationChanged(" + newConfig.orientation + ")");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult(" + requestCode + ", " + resultCode + ", " + data + ")");
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        log("onRequestPermissionsResult(" + requestCode + ", " + Arrays.toString(permissions) + ", "
                + Arrays.toString(grantResults) + ")");
    }

    private static void log(String call) {
        Log.i(TAG, call);
    }
}
