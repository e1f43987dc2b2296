package de.callelia.wave.screens;

/**
 * An empty marker interface.
 */
public interface Marker {
}
