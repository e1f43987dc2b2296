package de.callelia.wave.entity.contract;

/**
 * What the player hangs on; release() lets him go.
 */
public interface Updatable {
  void release();
}
