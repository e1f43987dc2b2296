package de.callelia.wave.entity.contract;

/**
 * Marker interface for flying objects (projectiles).
 */
public interface Projectile {
}
