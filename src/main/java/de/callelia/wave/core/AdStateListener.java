/*
 * Callbacks ChartboostListener and StartAppAdListener use to report ad display and closing.
 */
package de.callelia.wave.core;

public interface AdStateListener {
    void onAdClosed();
    void onAdDisplayed();
}
