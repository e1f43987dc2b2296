/*
 * Moves a body up and down: each bob call passes body.c a vertical value of 0.03 times the
 * direction, and the direction reverses once the step count passes a random limit of 20 to 30.
 */
package de.callelia.wave.entity.effect;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

public final class Bobber {

    private int direction = 1;
    private int offset;
    private int range = MathUtils.random(20, 30);

    public final void bob(Body body) {
        body.c(0, 0.03F * direction);
        offset += 1 * direction;
        if (Math.abs(offset) > range) {
            direction *= -1;
        }
    }
}
