/*
 * Ground enemy built from a 96-pixel sprite on a 2 by 2 grid, with two animation strips, a top
 * speed of 1 and a push impulse of 0.1. It has a circular body of radius 40 times scale. It has no
 * update of its own and ignores hits, so all behaviour comes from BaseEnemy.
 */
package de.callelia.wave.enemies;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * dynamic_trashdude_96_anim.png
 */
public final class TrashDude extends BaseEnemy {
    public TrashDude(final String options) {
        super(options, "data/dynamic_trashdude_96_anim.png", 96, new TileGrid(2, 2, 96));
        this.addStrip(new AnimStrip(0, 0, 2, 0.7f));
        this.addStrip(new AnimStrip(15, 2, 2, 1.0f));
        this.setStrip(0);
    }

    @Override
    protected final float getMaxSpeed() {
        return 1f;
    }

    @Override
    protected final float getPushImpulse() {
        return 0.1f;
    }

    @Override
    public final void defineFixture(final FixtureDef fixtureDef, final Body body, final float scale) {
        final CircleShape shape = new CircleShape();
        // Radius 40 gives a body 80 across before scaling, inside the 96-pixel frame.
        shape.setRadius(40 * scale);
        fixtureDef.shape = shape;

        fixtureDef.b = 1.0f;
        fixtureDef.d = 1;
        fixtureDef.c = 0.0f;
        body.b(true);

        // Sensors are 88 by 90, with an extra offset argument of -8; ThrowingFlity uses the
        // two-size form with no offset.
        this.setupSensors(body, 88, 90, -8);
    }

    @Override
    public final void onHit(final Fixture fixture, final int index) {
    }
}
