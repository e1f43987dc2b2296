/*
 * Receives text messages through onMessage, one string per call.
 */
package de.callelia.wave.entity.contract;

public interface Notifiable {

  void onMessage(String message);
}
