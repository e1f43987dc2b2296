package de.callelia.wave.scene;

import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.n;
import de.callelia.wave.entity.contract.Collectible;
import de.callelia.wave.entity.contract.FixtureUtils;
import de.callelia.wave.entity.contract.PhysicsObject;

/**
 * This checker counts the number of fixtures a certain way is blocked by.
 *
 */
public final class SolidCounter implements n {
    /**
     * Only grows; nothing here resets it, so a reused instance keeps counting from its previous
     * total.
     */
    public float solidCount = 0;

    @Override
    public final float a(Fixture fixture, float fraction) {
        if (FixtureUtils.isGround(fixture)) {
            return 1;
        }

        // ignore collectibles
        PhysicsObject po = FixtureUtils.getPhysicsObject(fixture);
        // Fixtures without a physics object are counted too, not only non-collectible physics
        // objects.
        if ((po != null) && (po instanceof Collectible)) {
            return 1;
        }

        // a fixture has been found
        solidCount++;

        // Returns 1 for every fixture, so only the counter differs between cases.
        return 1;
    }
}
