/*
 * Crate launched when its body is made. The options string gives an angle in degrees and a speed,
 * and defineFixture turns them into the two values passed to body.c. Contacts with a Ball are
 * passed to that Ball's onContact with the fixtures swapped, so the ball's own crate handling
 * runs.
 */
package de.callelia.wave.items;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.entity.Crate;
import de.callelia.wave.entity.Sensor;
import de.callelia.wave.entity.contract.FixtureUtils;
import de.callelia.wave.map.MapObject;

/**
 * dynamic_crate_48.png
 */
public final class LaunchedCrate extends Crate {
    float angle;
    float launchSpeed;

    public LaunchedCrate(final String options) {
        super("empty", "data/dynamic_crate_48.png");
        // Options must read "angle,speed"; fewer than two parts throws
        // ArrayIndexOutOfBoundsException, and a part that is not a number throws
        // NumberFormatException. For example, "45,2" gives angle 45 and launchSpeed 2.
        final String[] split = options.split(",");
        this.angle = Float.parseFloat(split[0]);
        this.launchSpeed = Float.parseFloat(split[1]);
    }

    @Override
    public final void defineFixture(final FixtureDef fixtureDef, final Body body, final float scale) {
        final PolygonShape shape = new PolygonShape();
        // Half-width 22 times scale, so the box is 44 across, just inside the 48-pixel frame.
        final float v = 22 * scale;
        final float[] vertices = {
                -v, -v,
                v, -v,
                v, v,
                -v, v
        };
        shape.set(vertices);
        fixtureDef.shape = shape;
        fixtureDef.b = 2.0f;
        fixtureDef.d = 4;
        fixtureDef.c = 0.0f;
        // Angle is in degrees, turned into radians with pi over 180. Both parts scale by 10 times
        // launchSpeed, so launchSpeed 2 gives a factor of 20.
        body.c(MathUtils.a(this.angle * MathUtils.PI / 180.0f) * 10 * this.launchSpeed, MathUtils.b(this.angle * MathUtils.PI / 180.0f) * 10 * this.launchSpeed);
        body.b(10.0f);
        // The 64 by 64 sensor is larger than the 44 by 44 fixture.
        new Sensor(body, 1, 64, 64, Vector2.Zero);
    }

    @Override
    public final void onContact(final Fixture fixture, final Fixture fixtureB, final int index) {
        final MapObject fixtureData = FixtureUtils.getFixtureData(fixtureB);
        // Index 1 is passed on whatever index this contact had.
        if (fixtureData != null && fixtureData.sprite instanceof Ball) {
            ((Ball) fixtureData.sprite).onContact(fixtureB, fixture, 1);
        }
    }
}
