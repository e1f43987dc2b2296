/*
 * Projectile whose launch comes from its spawn data. The constructor parses one integer, and
 * defineFixture builds a small, dense circle, calls body.c with that integer times 1.8 and -6.0,
 * and attaches a sensor. update returns the alive flag, which drops once the ball passes y 4000 or
 * touches anything that is not Ground.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import de.callelia.wave.entity.contract.Ground;
import de.callelia.wave.entity.contract.Killable;
import de.callelia.wave.entity.contract.Stage;

// Shot out of cannons
public final class LaunchedCannonball extends ScriptedEntity implements Killable {
	private int launchPower;
	/**
	 * Cleared by update or onContact and never set again, so a ball stops ticking for good once
	 * either clears it.
	 */
	private boolean alive;
	
	/**
	 * Spawn data must be a single integer, or parseInt throws NumberFormatException.
	 */
	public LaunchedCannonball(String spawnData) {
		super("data/dynamic_cball_64.png", 64);
		alive = true;
		// For example, "5" gives 9.0 as the first argument to body.c.
		launchPower = Integer.parseInt(spawnData);
	}
	
	@Override
	public final boolean update(Stage stage) {
		// Stop ticking once we are far off the stage
		if (position.y > 4000) {
			alive = false;
		}
		return alive;
	}
	
	@Override
	public final void defineFixture(FixtureDef def, Body body, float unitScale) {
		// The shape is a circle
		CircleShape shape = new CircleShape();
		shape.setRadius(10 * unitScale);
		def.shape = shape;
		def.b = 0.5f;
		def.d = 100;
		def.c = 0;
		body.b(true);
		body.e(0);
		
		// Launch
		body.c(launchPower * 1.8f, -6.0f);
		
		// Attach a sensor to the body
		new Sensor(body, 1, 16, 8, new Vector2(0.0f, -10.0f));
	}

	@Override
	public final void onContact(Fixture originator, Fixture collider, int role) {
		// Any contact except with ground ends the cannonball
		if (collider.b() == null || !(collider.b() instanceof Ground)) {
			// A collider whose b() is null counts as non-ground too.
			alive = false;
		}
	}

	@Override
	public final void onHit(Fixture originator, int role) {}

	@Override
	public final boolean isDead() {
		return true;
	}
}
