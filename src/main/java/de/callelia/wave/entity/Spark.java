/*
 * A small square physics particle launched from a speed given as text. defineFixture keeps the
 * body and launches it right away. When a body is handed over again, onBody resets it and launches
 * again with the latest speed text from onName.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.core.BodyFilters;
import de.callelia.wave.entity.contract.BodyListener;

public final class Spark extends ScriptedEntity implements BodyListener {
  
  private Body body;
  /**
   * Parsed on every launch, so it must hold an int string. "4" gives a first c() term of 4 * 0.5 =
   * 2 times the mass and a second term of 4 times the mass.
   */
  private String speedText;

	public Spark(String speed) {
		super("data/dynamic_spark_32.png", 32);
		speedText = speed;
	}

	@Override public void defineFixture(FixtureDef fixtureDef, Body body, float scale) {
		PolygonShape polygonShape = new PolygonShape();

		polygonShape.a(new float[] {
				-6 * scale, -6 * scale,
				6 * scale, -6 * scale,
				6 * scale, 6 * scale,
				-6 * scale, 6 * scale});

		fixtureDef.shape = polygonShape;
		fixtureDef.b = 2f;
		fixtureDef.d = 5f;
		fixtureDef.filter.b = 0;
		fixtureDef.c = 0.0f;

		this.body = body;

		applyVelocity();
	}

	private void applyVelocity() {
    int speed = Integer.parseInt(speedText);
  
    float mass = body.f();
    body.c(speed * 0.5f * mass, mass * 4f);
    body.a(0);
    body.b(0.05f);
	}

	@Override public void onContact(Fixture self, Fixture other, int type) {

	}

	@Override public void onHit(Fixture self, int type) {
	}

  @Override public void onBody(Body body) {
    // Resets and launches this.body, the one stored in defineFixture, while the category bits go
    // to the body passed in.
    this.body.b(0, 0);
    this.body.e(1f);
    BodyFilters.setCategoryBits(body, (short) 0);
    applyVelocity();
  }

  @Override public void onName(String name) {
    this.speedText = name;
  }
}
