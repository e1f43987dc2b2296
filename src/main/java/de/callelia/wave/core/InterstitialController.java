/*
 * Shows an interstitial and holds the listener told about ad display and closing; AndroidLauncher
 * implements it.
 */
package de.callelia.wave.core;

public interface InterstitialController {
    void showInterstitial();
    void setAdListener(AdStateListener listener);
    AdStateListener getAdListener();
}
