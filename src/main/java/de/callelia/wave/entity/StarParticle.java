/*
 * A star particle that lives 800 ms from construction or from its last onName call, growing speed
 * and fading alpha as it ages. defineFixture and onBody both launch it through applyVelocity,
 * using the int parsed from param.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import de.callelia.wave.core.BodyFilters;
import de.callelia.wave.entity.contract.BodyListener;
import de.callelia.wave.entity.contract.Restorable;
import de.callelia.wave.entity.contract.Stage;

public final class StarParticle extends ScriptedEntity implements Restorable, de.callelia.wave.entity.contract.Collectible, BodyListener {

  private long startTime;
  private String param;
  
	public StarParticle(String spawnParam) {
		super("data/dynamic_star_particle_32.png", 32);

		param = spawnParam;
		startTime = System.currentTimeMillis();
	}

	@Override public void defineFixture(FixtureDef fixtureDef, Body body, float scale) {
		CircleShape circleShape = new CircleShape();

		circleShape.a(8 * scale);

		fixtureDef.shape = circleShape;
		fixtureDef.b = 1f;
		fixtureDef.d = 1.8f;
		fixtureDef.c = 0.1f;

		fixtureDef.filter.b = 0;

		body.e(0.8f);

		applyVelocity(body);
	}
	
	private void applyVelocity(Body body) {
    int speed = Integer.parseInt(param);
  
    body.a(0);
    body.b(0.2f);
    
    float mass = body.f();
    // With param "10", the first term is 10 * 0.1 = 1 times the mass. The second term is always 3
    // times the mass.
    body.c(speed * 0.1f * mass, mass * 3f);
	}

	@Override public boolean update(Stage stage) {

		long elapsed = System.currentTimeMillis() - startTime;

		if(elapsed > 800) {
			return false;
		} else {
			// At 400 ms delta is 0.4, giving speed 1.4 and alpha 0.6. At 800 ms alpha reaches 0.2,
			// and the next update after that returns false.
			float delta = elapsed / 1000f;

			speed = 1 + delta;
			setAlpha(1 - delta);
		}
		
		return true;
	}

	@Override public void onContact(Fixture self, Fixture other, int type) {

	}

	@Override public void onHit(Fixture self, int type) {

	}
  
  @Override public void onName(String name) {
    this.param = name;
    // Resetting startTime restarts the 800 ms lifetime for the new use.
    this.startTime = System.currentTimeMillis();
  }

  @Override public void onBody(Body body) {
    body.b(0, 0);
    body.e(0.8f);
    BodyFilters.setCategoryBits(body, (short) 0);
    applyVelocity(body);
  }
}
