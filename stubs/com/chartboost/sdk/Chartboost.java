// Stand-in for the Chartboost SDK: shows no ad; showInterstitial answers at once with didFailToLoadInterstitial, as the SDK does when no ad can be had.
// Only tests set testAnswer: "none" gives no answer (a stuck SDK), "display" reports didDisplayInterstitial and testClose() the user's close.
package com.chartboost.sdk;

import android.app.Activity;
import com.chartboost.sdk.Model.CBError;

public class Chartboost {
    private static ChartboostDelegate delegate;
    public static String testAnswer;

    /**
     * Ignores its arguments; the SDK starts its session with them.
     */
    public static void startWithAppId(Activity a, String appId, String signature) {}
    public static void setDelegate(ChartboostDelegate d) { delegate = d; }
    public static void onCreate(Activity a) {}
    public static void onStart(Activity a) {}
    public static void onResume(Activity a) {}
    public static void onPause(Activity a) {}
    public static void onStop(Activity a) {}
    public static void onDestroy(Activity a) {}
    public static boolean onBackPressed() { return false; }

    public static void showInterstitial(String location) {
        if ("none".equals(testAnswer)) return;
        if ("display".equals(testAnswer)) { if (delegate != null) delegate.didDisplayInterstitial(location); return; }
        if (delegate != null) delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
    }

    /**
     * Always reports location "Level Complete"; the SDK passes the closed ad's location.
     */
    public static void testClose() {
        if (delegate != null) delegate.didCloseInterstitial("Level Complete");
    }
}
