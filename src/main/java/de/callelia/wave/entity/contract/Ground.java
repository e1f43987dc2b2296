/*
 * FixtureUtils.isGround tests fixture user data against this type, and Bullet5 ignores such
 * contacts.
 */
package de.callelia.wave.entity.contract;

public interface Ground {
}
