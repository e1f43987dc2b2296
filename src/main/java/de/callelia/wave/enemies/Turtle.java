/*
 * Ground enemy built from a 64-pixel sprite on a 2 by 4 grid. It has a four-frame strip and a
 * one-frame strip, a max speed of 0.8 and a push impulse of 0.1. Its body is a box, and
 * defineFixture also sets topSafe. It has no update of its own and ignores hits.
 */
package de.callelia.wave.enemies;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/**
 * dynamic_turtle_64_anim.png
 */
public final class Turtle extends BaseEnemy {
    public Turtle(final String options) {
        super(options, "data/dynamic_turtle_64_anim.png", 64, new TileGrid(2, 4, 64));
        this.addStrip(new AnimStrip(0, 0, 3, 0.2f));
        this.addStrip(new AnimStrip(15, 4, 4, 1.0f));
        this.setStrip(0);
    }

    @Override
    public final void defineFixture(final FixtureDef fixtureDef, final Body body, final float scale) {
        final PolygonShape shape = new PolygonShape();
        // The box spans x from -30 to 30 and y from -28 to 18 before scaling: 60 wide, 46 tall,
        // with its centre 5 units below the sprite centre.
        final float[] vertices = {
                -30 * scale, -28 * scale,
                30 * scale, -28 * scale,
                30 * scale, 18 * scale,
                -30 * scale, 18 * scale
        };
        shape.set(vertices);
        fixtureDef.shape = shape;

        fixtureDef.b = 1.0f;
        fixtureDef.d = 2;
        fixtureDef.c = 0.0f;
        body.b(true);

        this.topSafe = true;
        // The 64 by 56 sensor area is shifted by -6, close to the body box's -5 centre offset.
        this.setupSensors(body, 64, 56, -6.0f);
    }

    @Override
    public final void onHit(final Fixture fixture, final int index) {
    }

    @Override
    protected final float getMaxSpeed() {
        return 0.8f;
    }

    @Override
    protected final float getPushImpulse() {
        return 0.1f;
    }
}
