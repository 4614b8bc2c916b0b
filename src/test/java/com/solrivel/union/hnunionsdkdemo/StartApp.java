/*
 * Starts the app the way a launcher would: it looks up the activity named by the manifest's
 * launcher intent and takes it through create, start and resume. Every log line is printed to
 * standard output as it is written. Nothing is asserted; the run ends by printing the URL the
 * WebView loaded.
 */
package com.solrivel.union.hnunionsdkdemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Not a test: starts the app under Robolectric, the host here, the way a launcher would, and prints
 * the app's log. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Set before the build so that start-up lines print as they occur.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is resolved from the launch intent rather than named here, so this starts
        // whichever activity the manifest declares as launcher.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).create().start().resume();
        System.out.println("WebView loaded " + shadowOf(GameMainActivity.webview).getLastLoadedUrl());
    }
}
