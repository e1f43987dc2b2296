package de.callelia.wave.scene;

import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.n;
import de.callelia.wave.entity.contract.FixtureUtils;
import de.callelia.wave.entity.contract.PhysicsObject;

/**
 * This checker counts the fixtures on the way that are neither ground nor a physics object.
 */
public final class EmptyCounter implements n {
    /**
     * Never reset here; reuse keeps the earlier total.
     */
    public float emptyCount = 0;

    @Override
    public final float a(Fixture fixture, float fraction) {
        if (FixtureUtils.isGround(fixture)) {
            return 1;
        }

        // hit something physical?
        PhysicsObject po = FixtureUtils.getPhysicsObject(fixture);
        // Any physics object ends the check, collectibles included, unlike SolidCounter.
        if (po != null) {
            return 1;
        }

        // a fixture without physics object has been found
        emptyCount++;

        // Same return value for every fixture.
        return 1;
    }
}
