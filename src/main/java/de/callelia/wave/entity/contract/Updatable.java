package de.callelia.wave.entity.contract;

/**
 * A parameterless update hook, separate from the stage-aware update methods.
 */
public interface Updatable {
  void update();
}
