/*
 * Callback that ChartboostListener runs when an interstitial fails to load.
 */
package de.callelia.wave.android;

public interface AdReloadListener {
    void showAd();
}
