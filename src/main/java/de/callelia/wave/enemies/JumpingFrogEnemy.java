/*
 * Adds a timed hop on top of FlityEnemy's walking. Each update checks the cooldown and the body's
 * vertical component, calls body.b with the current x from body.c and 4.0, and then runs the
 * inherited update.
 */
package de.callelia.wave.enemies;

import com.badlogic.gdx.physics.box2d.Body;

import de.callelia.wave.entity.contract.Stage;

/**
 * Walker that hops every 2 s while on screen and with no vertical speed, with the player's jump speed.
 */
public final class JumpingFrogEnemy extends FlityEnemy {
    private long lastJumpTime;

    public JumpingFrogEnemy(String rangeInfo) {
        super(rangeInfo, "data/dynamic_jumpingFrog_64_anim.png", 64);
        // Starting the clock here puts the first hop at least 2 s after construction rather than
        // on the first tick.
        lastJumpTime = System.currentTimeMillis();
    }

    @Override
    public boolean update(Stage stage) {
        Body body = (Body) properties.get("body");

        // The y component from body.c must be within 0.01 of zero, so no hop starts while that
        // component is changing.
        if (!offScreen && !dead && System.currentTimeMillis() - lastJumpTime > 2000 && Math.abs(body.c().y) < 0.01f) {
            lastJumpTime = System.currentTimeMillis();
            body.b(body.c().x, 4.0f);
        }

        return super.update(stage);
    }
}
