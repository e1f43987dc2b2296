/*
 * Entity with a 128-pixel placeholder image, built with 96, and a circular body of radius 30 times
 * scale. It has no update and ignores hits and contacts. PlayerFigure and Sandstone use the same
 * fixture settings.
 */
package de.callelia.wave.players;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import de.callelia.wave.entity.ScriptedEntity;

public final class AlienPlatform extends ScriptedEntity {
    public AlienPlatform() {
        super("data/dynamic_alienplatform_placeholder_128.png", 96);
    }

    @Override
    public final void defineFixture(final FixtureDef fixtureDef, final Body body, final float scale) {
        final CircleShape shape = new CircleShape();
        // The radius is fixed at 30, so the body is 60 across before scaling, whatever size the
        // sprite is built with.
        shape.setRadius(30 * scale);
        fixtureDef.shape = shape;

        fixtureDef.b = 1.0f;
        fixtureDef.d = 2;
        fixtureDef.c = 0.0f;
        body.b(true);
    }

    @Override
    public final void onHit(final Fixture fixture, final int index) {
    }

    @Override
    public final void onContact(final Fixture fixture, final Fixture fixtureB, final int index) {
    }
}
