/*
 * A round entity with radius 30 in a 64-unit sprite. It has no contact or hit reactions, and
 * isDead always returns false. defineFixture sets the fixture values and calls body.b(true) on the
 * body it is given.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import de.callelia.wave.entity.contract.Killable;

public final class CannonBall extends ScriptedEntity implements Killable {
	public CannonBall() {
		super("data/dynamic_cball_64.png", 64);
	}
	
	@Override
	public final boolean isDead() {
		return false;
	}

	@Override
	public final void onContact(Fixture fixture, Fixture bFixture, int bTypeId) {
	}

	@Override
	public final void onHit(Fixture fixture, int bTypeId) {
	}

	@Override
	public final void defineFixture(FixtureDef fixtureDef, Body body, float scale) {
		final CircleShape shape = new CircleShape();
		shape.setRadius(30.0f * scale);
		fixtureDef.shape = shape;
		fixtureDef.b = 0.3f;
		fixtureDef.d = 7.0f;
		fixtureDef.c = 0.0f;
		body.b(true);
	}
}
