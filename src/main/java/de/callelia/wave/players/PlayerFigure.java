/*
 * Entity with a 128-pixel image and a circular body of radius 30 times scale. It has no behaviour
 * of its own: no update and empty hit and contact handlers.
 */
package de.callelia.wave.players;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import de.callelia.wave.entity.ScriptedEntity;

public final class PlayerFigure extends ScriptedEntity {
    public PlayerFigure() {
        super("data/dynamic_player_128.png", 128);
    }

    @Override
    public final void defineFixture(final FixtureDef fixtureDef, final Body body, final float scale) {
        final CircleShape shape = new CircleShape();
        // 60 across before scaling, less than half the 128-pixel frame.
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
