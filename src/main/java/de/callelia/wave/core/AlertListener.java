/*
 * Shows a titled message to the player; AndroidLauncher shows it in a dialog.
 */
package de.callelia.wave.core;

public interface AlertListener {
    void showAlert(String title, String message);
}
