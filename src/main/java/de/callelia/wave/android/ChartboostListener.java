/*
 * Chartboost delegate that turns interstitial display and close events into AdStateListener calls
 * and hands load failures to an AdReloadListener. listener is package-private so
 * AndroidLauncher.setAdListener can assign it, and events are dropped until then.
 */
package de.callelia.wave.android;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import de.callelia.wave.core.AdStateListener;

public final class ChartboostListener extends ChartboostDelegate {

    private AdReloadListener adCallback;
    AdStateListener listener;

    public ChartboostListener(AdReloadListener adCallback) {
        super();
        this.adCallback = adCallback;
    }

    @Override
    public final void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        // Every load failure runs the callback, whatever the location or error.
        this.adCallback.showAd();
    }

    @Override
    public final void didCloseInterstitial(String location) {
        if (this.listener != null) this.listener.onAdClosed();
    }

    @Override
    public final void didDisplayInterstitial(String location) {
        if (this.listener != null) this.listener.onAdDisplayed();
    }

}
