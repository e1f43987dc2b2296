package de.callelia.wave.scene;

/**
 * A value together with its target and its velocity.
 */
public final class Damped {
    public float height, target, velocity;

    /**
     * Target starts equal to the value and velocity at zero, so it starts at rest.
     */
    public Damped(float value) {
        this.target = this.height = value;
        this.velocity = 0;
    }
}
