/*
 * A bouncing ball with a round fixture and a separate glare sprite. update moves the glare to the
 * ball's integer position and bounds a value on the body to between -1.8 and 1.8. drawInterpolated
 * draws the ball first and then the glare. update reads the Body from the shared properties map
 * under the key "body", so that entry must be present whenever the ball is on screen.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.game.engine.graphics.sprite.AnimatedSprite;
import de.callelia.wave.entity.contract.PhysicsObject;
import de.callelia.wave.entity.contract.Stage;

import java.util.HashMap;

public final class BeachBall extends ScriptedEntity implements PhysicsObject {
	/**
	 * getProperties returns this same instance, so every caller reads and writes one shared map.
	 */
	private HashMap<String, Object> userData = new HashMap<String, Object>();

	@Override
	public final HashMap<String, Object> getProperties() {
		return userData;
	}

	private AnimatedSprite glare = new AnimatedSprite("data/dynamic_beachball_glare_128.png", 128);
	
	public BeachBall() {
		super("data/dynamic_beachball_128.png", 128);
	}

	@Override
	public final void onContact(Fixture aFixture, Fixture bFixture, int bTypeId) {
		// no actions for beach ball, just bouncing.
	}

	@Override
	public final void onHit(Fixture fixture, int bTypeId) {
		// no actions for beach ball, just bouncing.
	}

	@Override
	public final void defineFixture(FixtureDef fixtureDef, Body body, float scale) {
		final CircleShape shape = new CircleShape();
		// A radius of 62 inside the 128-unit sprite, scaled; at scale 0.5 this gives 31.
		shape.setRadius(62.0f * scale);
		fixtureDef.shape = shape;
		fixtureDef.b = 2.0f;
		fixtureDef.d = 3.0f;
		fixtureDef.c = 0.0f;
	}
	
	// On update... move the glare.
	@Override
	public final boolean update(Stage stage) {
		// While off screen, neither the glare nor the body is adjusted.
		if (!offScreen) {
			// The int casts drop fractions, so a position of 10.7 puts the glare centre at 10.
			this.glare.setCenter((int) this.position.x, (int) this.position.y);
			Body b = (Body) this.getProperties().get("body");
			// When b.d() is above 1.8 or below -1.8, b.a() is called with the bound of that sign,
			// so 2.5 leads to a(1.8) and -3.0 to a(-1.8). Values in between call nothing.
			if (b.d() > 1.8f) {
				b.a(1.8f);
			} else if (b.d() < -1.8f) {
				b.a(-1.8f);
			}
		}
		return true;
	}
	
	// On draw... draw the glare.
	@Override
	public final void drawInterpolated(l g, double interpolation, Vector2 cameraPosition, float viewportScale) {
		super.drawInterpolated(g, interpolation, cameraPosition, viewportScale);
		// Drawn after the ball, so the glare lies on top of it.
		this.glare.drawInterpolated(g, interpolation, cameraPosition, viewportScale);
	}
}
