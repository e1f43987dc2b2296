/*
 * A static 256-unit platform that starts moving once a subclass's canTrigger accepts the player.
 * On each tick update compares origin.b of the player's position with 120. After triggering, it
 * calls body.b(0, 0.4f) while position.y is below targetY and body.b(0, 0) once it reaches it.
 * Subclasses supply canTrigger and onTrigger, and the body is read from the properties map under
 * "body".
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import de.callelia.wave.entity.contract.Angled;
import de.callelia.wave.entity.contract.Stage;

public abstract class TriggerPlatform extends ScriptedEntity implements Angled {
	public TriggerPlatform(String texturePath) {
		super(texturePath, 256);
	}

	@Override
	public final float getPlatformSpeed() {
		return 0.0f;
	}

	@Override
	public final void onContact(Fixture aFixture, Fixture bFixture, int bTypeId) {
	}

	@Override
	public final void onHit(Fixture fixture, int bTypeId) {
	}

	@Override
	public final void defineFixture(FixtureDef fixtureDef, Body body, float scale) {
		final PolygonShape shape = new PolygonShape();
		// @formatter:off
		shape.set(new float [] { 
			-128.0f * scale, -128.0f * scale, 
			-32.0f * scale, -128.0f * scale, 
			-32.0f * scale, 64.0f * scale, 
			-128.0f * scale, 64.0f * scale
		});
		// @formatter:on
		fixtureDef.shape = shape;
		fixtureDef.b = 0.5f;
		fixtureDef.d = 9000;
		fixtureDef.c = 0.0f;

		body.b(true);
	}

	@Override
	public final boolean update(Stage stage) {
		final Player player = stage.getPlayer();
		final Body body = (Body) this.getProperties().get("body");
		origin.x += 48.0f;
		origin.y += 0.0f;
		if (origin.b(player.position) < 120.0f) {
			if (!triggered) {
				if (canTrigger(player)) {
					triggered = true;
					// Fixed at trigger time: a position.y of 300 gives a targetY of 492. triggered
					// is never cleared, so this happens at most once.
					targetY = position.y + 192.0f;
					onTrigger(player);
				}
			}
		}

		if (triggered) {
			if (position.y < targetY) {
				body.b(0, 0.4f);
			} else {
				body.b(0, 0.0f);
			}
		}

		return true;
	}
	
	private boolean triggered = false;
	private float targetY = 0.0f;

	// Override in the defined subclass.
	
	protected abstract boolean canTrigger(Player player);
	protected abstract void onTrigger(Player player);
}
