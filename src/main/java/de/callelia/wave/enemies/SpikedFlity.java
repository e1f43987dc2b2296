/*
 * A 128-frame flity that changes only the push strength and the topSafe flag. The flag is set
 * inside defineFixture after the inherited circle and sensors are built.
 */
package de.callelia.wave.enemies;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Flity with spikes on its back: with topSafe, landing on it hurts like any other contact.
 */
public final class SpikedFlity extends FlityEnemy {
    public SpikedFlity(String rangeInfo) {
        super(rangeInfo, "data/dynamic_flity_spikes_128_anim.png", 128);
    }

    @Override
    protected float getPushImpulse() {
        // Its radius 60 body has 4.6 times a flity's mass, so the push grows alike; 0.1 does not
        // overcome the ground friction.
        return 0.46f;
    }

    @Override
    public void defineFixture(FixtureDef fixtureDef, Body body, float m) {
        super.defineFixture(fixtureDef, body, m);
        // Set on every fixture definition, so a rebuilt body keeps it.
        topSafe = true;
    }
}
