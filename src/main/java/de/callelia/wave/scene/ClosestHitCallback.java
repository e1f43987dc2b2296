package de.callelia.wave.scene;

import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.n;
import de.callelia.wave.entity.contract.FixtureUtils;
import de.callelia.wave.map.MapObject;

/**
 * Records the nearest hit on a map object of the wanted type and the nearest hit on a fixture without map object.
 */
public final class ClosestHitCallback implements n {
    /**
     * Both fractions start at 0 and only drop, so a caller must set them higher before each query
     * or no hit is recorded.
     */
    public float targetFraction, blockerFraction = 0f;
    /**
     * Not cleared between queries; it keeps the last recorded hit.
     */
    public MapObject target;

    public int wantedType;

    @Override
    public final float a(Fixture fixture, float fraction) {
        MapObject data = FixtureUtils.getFixtureData(fixture);

        if (data == null) {
            if (fraction < blockerFraction) {
                blockerFraction = fraction;
            }
        } else if (data.type == wantedType && fraction < targetFraction) {
            targetFraction = fraction;
            target = data;
        }

        return 1.f;
    }
}
