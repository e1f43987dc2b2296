package de.callelia.wave.entity.contract;

/**
 * Supplies an angle for the entity through getAngle2.
 */
public interface Angled {
  float getAngle2();
}
