package de.callelia.wave.entity.contract;

/**
 * Something the player can stand on; getPlatformSpeed gives the speed it carries him at.
 */
public interface Angled {
  float getPlatformSpeed();
}
