/*
 * FixtureUtils.isSolid treats any MapObject sprite implementing this as solid.
 */
package de.callelia.wave.entity.contract;

public interface Killable {

    boolean isDead();
}
