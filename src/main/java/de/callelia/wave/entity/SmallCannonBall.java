/*
 * A small cannon ball launched from an "angle,speed" config that fades out after its first
 * contact. The constructor parses the two floats, and defineFixture turns them into the launch
 * call on the body. onContact records the time of the first contact. From then on update lowers
 * the alpha over two seconds, after which it returns false.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import de.callelia.wave.entity.contract.Killable;
import de.callelia.wave.entity.contract.Stage;

public final class SmallCannonBall extends ScriptedEntity implements Killable {
	public SmallCannonBall(String config) {
		super("data/dynamic_cball_small_64.png", 64);
		// Needs at least two comma-separated floats, such as "45,3". Fewer parts or a value that
		// is not a number throws during construction.
		final String [] parts = config.split(",");
		this.angleDegrees = Float.parseFloat(parts[0]);
		this.launchSpeed = Float.parseFloat(parts[1]);
	}
	
	@Override
	public final boolean isDead() {
		return true;
	}

	long hitTime;
	boolean alive = true;
	boolean hit = false;
	float angleDegrees;
	float launchSpeed;
	
	@Override
	public final boolean update(Stage stage) {
		// Fades out over two seconds after the first contact.
		if (hit) {
			final long elapsed = System.currentTimeMillis() - hitTime;
			if (elapsed > 2000) {
				alive = false;
			}
			// Alpha falls linearly from the hit time: 500 ms gives 0.75 and 1000 ms gives 0.5. The
			// first update more than 2000 ms after the hit returns false.
			this.setAlpha(1.0f - (elapsed / 2000.0f));
		}
		return alive;
	}

	@Override
	public final void onContact(Fixture fixture, Fixture bFixture, int bTypeId) {
		// Only the first contact starts the fade, so hitTime holds that contact time.
		if (!hit) {
			hitTime = System.currentTimeMillis();
			hit = true;
		}
	}

	@Override
	public final void onHit(Fixture fixture, int bTypeId) {
	}

	@Override
	public final void defineFixture(FixtureDef fixtureDef, Body body, float scale) {
		final CircleShape shape = new CircleShape();
		shape.setRadius(14.0f * scale);
		fixtureDef.shape = shape;
		fixtureDef.b = 1.0f;
		fixtureDef.d = 100.0f;
		fixtureDef.c = 0.0f;
		// The angle is converted from degrees to radians before MathUtils.a and MathUtils.b are
		// applied, and each result is multiplied by 10 times launchSpeed. With "90,3" both calls
		// receive PI/2 and both products are scaled by 30.
		body.c(MathUtils.a(angleDegrees * MathUtils.PI/180) * 10 * launchSpeed, MathUtils.b(angleDegrees * MathUtils.PI/180) * 10 * launchSpeed);
		body.b(10.0f);
	}
}
