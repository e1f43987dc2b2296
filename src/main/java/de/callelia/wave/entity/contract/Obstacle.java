package de.callelia.wave.entity.contract;

/**
 * Marker interface for solid obstacle entities.
 */
public interface Obstacle extends Killable {
}
