package de.callelia.wave.entity.contract;

/**
 * An area test that can be passed to Stage.addRegion.
 */
public interface Region {
  /**
   * True when the point (x, y) lies inside the region.
   */
  boolean contains(float x, float y);
}
