package de.callelia.wave.scene.api;

/**
 * Marker interface.
 *
 */
public interface LevelObject {
    // Nothing here actually
}
