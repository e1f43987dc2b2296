package de.callelia.wave.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.entity.contract.Angled;
import de.callelia.wave.entity.contract.IntArrayParser;
import de.callelia.wave.entity.contract.Stage;

// A boat that moves back and forth between two x bounds
public final class Boat extends ScriptedEntity implements Angled {
	private int direction = 1;
	private float moveSpeed, angle;
	private int minX, maxX;
	
	/**
	 * Spawn data needs at least three ints: min and max x in 96-unit steps, then speed in half
	 * units. For example "2,10,3" gives an x range of 192..960 and a speed of 1.5.
	 */
	public Boat(String data) {
		super("data/dynamic_boat_256.png", 256);
		int[] bits = IntArrayParser.parse(data);
		minX = bits[0] * 96;
		maxX = bits[1] * 96;
		moveSpeed = bits[2] * 0.5f;
		layer = 2;
	}
	
	@Override
	public final float getPlatformSpeed() {
		return moveSpeed;
	}

	@Override
	public final void onHit(Fixture originator, int role) {}

	@Override
	public final void onContact(Fixture originator, Fixture collider, int role) {}

	@Override
	public final boolean update(Stage stage) {
		Body body = (Body)getProperties().get("body");
		// Ground height is sampled under the boat's current x and raised by 20 units.
		int groundY = stage.getSurfaceHeight((int)position.x) - 20;
		float offset = 7 * MathUtils.a(angle);
		angle += 0.02f;
		// The phase grows by 0.02 per update and wraps to 0 once past a full period.
		if (angle > MathUtils.PI * 2) angle = 0;
		setAngle(offset);
		float velocityY = 0;
		// A gap of exactly 5 units leaves velocityY at 0. A larger gap gives 0.2 and a smaller one
		// gives -0.5; it goes to the body with the horizontal speed.
		if (groundY - origin.y > 5) velocityY = 0.2f;
		else if (groundY - origin.y < 5) velocityY = -0.5f;
		float x = moveSpeed * direction;
		body.b(x, velocityY);
		// Direction flips only after a bound is passed, so the boat can overshoot minX or maxX by
		// one step. facing follows the direction.
		if (origin.x < minX) { direction = 1; facing = 1; }
		else if (origin.x > maxX) { direction = -1; facing = -1; }
		return true;
	}

	@Override
	public final void defineFixture(FixtureDef def, Body body, float unitScale) {
		PolygonShape shape = new PolygonShape();
		float[] blo = {
				-90 * unitScale, -100 * unitScale,
				90 * unitScale, -100 * unitScale,
				90 * unitScale, -80 * unitScale,
				-90 * unitScale, -80 * unitScale};
		
		PolygonShape leftSensor = new PolygonShape();
		leftSensor.a(8 * unitScale, 12 * unitScale,
			new Vector2(-80 * unitScale, -56 * unitScale));
		FixtureDef f1 = new FixtureDef();
		f1.shape = leftSensor;
		body.createFixture(f1);
		leftSensor.dispose();
		
		PolygonShape rightSensor = new PolygonShape();
		rightSensor.a(8 * unitScale, 12 * unitScale,
			new Vector2(80 * unitScale, -56 * unitScale));
		FixtureDef f2 = new FixtureDef();
		f2.shape = rightSensor;
		body.createFixture(f2);
		rightSensor.dispose();
		
		shape.set(blo);
		def.shape = shape;
		def.b = 3;
		def.d = 500;
		def.c = 0;
		body.e(0);
		body.b(true);
	}
}
