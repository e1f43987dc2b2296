/*
 * Flying variant of FlityEnemy with a top speed of 1.2. defineFixture builds the inherited circle
 * and then calls body.e(0), and onDeath calls body.e(1) after the base handling. update runs its
 * own range check while off screen, then always defers to the inherited update.
 */
package de.callelia.wave.enemies;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import de.callelia.wave.entity.contract.Stage;

/**
 * Flying patroller: no gravity, so it keeps its height and turns at minTile/maxTile. Without
 * ground under its edge sensors, "auto" would turn it every tick, so maps give it no "auto".
 */
public final class KakaduEnemy extends FlityEnemy {
    public KakaduEnemy(String rangeInfo) {
        super(rangeInfo, "data/dynamic_kakadu_64_anim.png", 64);
    }

    @Override
    protected float getMaxSpeed() {
        return 1.2f;
    }

    @Override
    public void defineFixture(FixtureDef fixtureDef, Body body, float m) {
        super.defineFixture(fixtureDef, body, m);
        body.e(0);
    }

    @Override
    public boolean update(Stage stage) {
        // Off screen BaseEnemy skips it and, with no gravity, nothing slows it: it turns at its range there too.
        if (offScreen && !dead && (position.x < minX || position.x > maxX)) {
            // Points facing back into the range: left of minX gives 1, right of maxX gives -1. The
            // x component keeps its size with the new sign, and y is set to 0.
            facing = position.x < minX ? 1 : -1;
            Body body = (Body) properties.get("body");
            body.b(facing * Math.abs(body.c().x), 0);
        }
        return super.update(stage);
    }

    @Override
    public void onDeath(Body body) {
        super.onDeath(body);
        // Falls out of the level like the walkers, as MagicBoss does after its death.
        body.e(1);
    }
}
