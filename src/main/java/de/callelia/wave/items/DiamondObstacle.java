/*
 * Diamond-shaped obstacle: a 64-pixel sprite with a four-point fixture touching the middle of each
 * edge of the frame. Its other fixture settings match BoxObstacle, and hits and contacts are
 * ignored.
 */
package de.callelia.wave.items;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.entity.ScriptedEntity;

public final class DiamondObstacle extends ScriptedEntity {
    public DiamondObstacle() {
        super("data/dynamic_obstacle2_64.png", 64);
    }

    @Override
    public final void defineFixture(final FixtureDef fixtureDef, final Body body, final float scale) {
        final PolygonShape shape = new PolygonShape();
        // Points run bottom, right, top, left at 32 times scale from the centre,
        // counter-clockwise, giving diagonals of 64 and half the area of the frame.
        final float[] vertices = {
                0 * scale, -32 * scale,
                32 * scale, 0 * scale,
                0 * scale, 32 * scale,
                -32 * scale, 0 * scale
        };
        shape.set(vertices);
        fixtureDef.shape = shape;

        fixtureDef.b = 1.0f;
        fixtureDef.d = 9000;
        fixtureDef.c = 0.0f;
        body.e(0);
        body.b(true);
    }

    @Override
    public final void onHit(final Fixture fixture, final int index) {
    }

    @Override
    public final void onContact(final Fixture fixture, final Fixture fixtureB, final int index) {
    }
}
