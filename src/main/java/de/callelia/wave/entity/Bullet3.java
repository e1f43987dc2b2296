/*
 * A small round projectile whose launch depends on a comma-separated config string. defineFixture
 * and onBody both set up the body and then call applyConfigImpulse. update hurts the player when
 * position.b of the player's position is below 30. It returns false once the bullet has triggered
 * or its y is no longer above 0. onName swaps in a new config and clears triggered, so a later
 * onBody launches it again.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import de.callelia.wave.core.BodyFilters;
import de.callelia.wave.entity.contract.BodyListener;
import de.callelia.wave.entity.contract.Stage;

public final class Bullet3 extends ScriptedEntity implements BodyListener {
	public Bullet3(String config) {
		super("data/dynamic_bullet1_16.png", 16);
		this.config = config;
		setScale(1.3f);
	}

	@Override
	public final void defineFixture(FixtureDef fixtureDef, Body body, float scale) {
		final CircleShape shape = new CircleShape();
		shape.setRadius(8.0f * scale);
		fixtureDef.shape = shape;
		fixtureDef.b = 1;
		fixtureDef.d = 1.8f;
		fixtureDef.c = 0.1f;
		body.c(1.3f);
		body.e(0.6f);
		fixtureDef.filter.b = 0;
		this.body = body;
		applyConfigImpulse();
	}
	/**
	 * Each recognised prefix parses the integer after the first comma. For example "throwing,-1"
	 * gives DIR -1 and the arguments (-6 times f(), 1.5 times f()). A recognised prefix with no
	 * comma or a non-integer there throws, and an unknown prefix applies nothing.
	 */
	private void applyConfigImpulse() {
		final float mass = body.f();
		if (config.startsWith("trollbox")) {
			final int DIR = Integer.parseInt(config.split(",")[1]);
			body.c(DIR * 1.5f * mass, mass * 7.0f);
		} else if (config.startsWith("flying")) {
			final int ALTITUDE = Integer.parseInt(config.split(",")[1]);
			body.c(0, mass * -2.0f);
		} else if (config.startsWith("throwing")) {
			final int DIR = Integer.parseInt(config.split(",")[1]);
			body.c(DIR * 6.0f * mass, mass * 1.5f);
		}
	}
	@Override
	public final void onContact(Fixture aFixture, Fixture bFixture, int bTypeId) {
	}
	@Override
	public final void onHit(Fixture fixture, int otherBodyTypeId) {
	}
	@Override
	public final boolean update(Stage stage) {
		if (position.b(stage.getPlayer().position) < 30.0f) {
			triggered = true;
			stage.getPlayer().hurt();
		}
		// Once triggered, this stays false until onName clears the flag, because nothing else
		// resets it.
		return (!triggered && (position.y > 0.0f));
	}
	@Override
	public final void onName(String argument) {
		triggered = false;
		config = argument;
	}
	@Override
	public final void onBody(Body body) {
		this.body.b(0, 0);
		this.body.e(0.6f);
		this.body.c(1.3f);
		BodyFilters.setCategoryBits(this.body, (short) 0);
		applyConfigImpulse();
	}

	private Body body;
	private boolean triggered = false;
	private String config;
}
