// Stand-in for the StartApp SDK's interstitial: shows no ad; showAd reports adHidden at once so the game goes on; loadAd loads nothing and reports nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd extends Ad {
    public StartAppAd(Context ctx) {}

    public boolean showAd(AdDisplayListener l) {
        if (l != null) l.adHidden(this);
        return false;
    }

    public void loadAd(AdEventListener l) {}
    public void onResume() {}
    public void onPause() {}
}
