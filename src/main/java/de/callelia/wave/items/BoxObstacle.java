/*
 * Square obstacle made from a 64-pixel sprite and a matching box fixture scaled by scale, with no
 * update and empty hit and contact handlers. DiamondObstacle uses the same fixture settings with
 * the square turned into a diamond.
 */
package de.callelia.wave.items;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.entity.ScriptedEntity;

public final class BoxObstacle extends ScriptedEntity {
    public BoxObstacle() {
        super("data/dynamic_obstacle1_64.png", 64);
    }

    @Override
    public final void defineFixture(final FixtureDef fixtureDef, final Body body, final float scale) {
        final PolygonShape shape = new PolygonShape();
        // Corners lie at plus and minus 32 times scale, so the box fills the 64-pixel frame
        // exactly.
        final float[] vertices = {
                -32 * scale, -32 * scale,
                32 * scale, -32 * scale,
                32 * scale, 32 * scale,
                -32 * scale, 32 * scale
        };
        shape.set(vertices);
        fixtureDef.shape = shape;

        fixtureDef.b = 1.0f;
        // 9000, compared with values from 1 to 50 in the enemies and crate shown.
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
