/*
 * Receives StartApp display and load events. It reports hiding, clicks and load failures to the
 * game as onAdClosed and ignores display and successful receipt, so StartApp events never call
 * onAdDisplayed. listener stays null, and events are dropped, until AndroidLauncher.setAdListener
 * assigns it.
 */
package de.callelia.wave.android;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;

import de.callelia.wave.core.AdStateListener;

public final class StartAppAdListener implements AdDisplayListener, AdEventListener {

    AdStateListener listener;

    @Override
    public final void adHidden(Ad ad) {
        if (this.listener != null) this.listener.onAdClosed();
    }

    @Override
    public final void adDisplayed(Ad ad) {}

    @Override
    public final void adClicked(Ad ad) {
        if (this.listener != null) this.listener.onAdClosed();
    }

    @Override
    public final void onReceiveAd(Ad ad) {}

    @Override
    public final void onFailedToReceiveAd(Ad ad) {
        if (this.listener != null) this.listener.onAdClosed();
    }

}
