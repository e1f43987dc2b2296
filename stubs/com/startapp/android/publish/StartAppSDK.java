// Stand-in for the StartApp SDK's initialiser: does nothing.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
    public static void init(Activity a, String devId, String appId, boolean returnAds) {}
}
