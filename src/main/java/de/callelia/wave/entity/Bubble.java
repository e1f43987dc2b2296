/*
 * Wraps a collectible inside a bobbing bubble. The constructor triggers the content at once, each
 * update lets the content run and activates it when the player's position lies inside the bubble,
 * and drawing paints the content at the bubble's center beneath the bubble sprite. The bubble
 * lives exactly as long as the content's update keeps returning true.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import de.callelia.wave.entity.contract.Stage;
import de.callelia.wave.entity.effect.Bobber;

// A bubble containing another collectible
public class Bubble extends ScriptedEntity implements de.callelia.wave.entity.contract.Collectible {
	/**
	 * Set only in defineFixture, so update depends on the fixture having been defined before the
	 * first update.
	 */
	private Body body;
	private Bobber tracker;
	public Collectible content;
	private Player target;
	
	public Bubble(Collectible c) {
		super("data/dynamic_bubble_96.png", 96);
		content = c;
		content.trigger();
		tracker = new Bobber();
	}
	
	@Override
	public final void onHit(Fixture originator, int role) {}

	@Override
	public boolean update(Stage stage) {
		// Recognize the player
		if (target == null) {
			target = stage.getPlayer();
		}
		
		// Update content
		boolean alive = content.update(target, stage);
		
		// Let the bubble's body bob
		tracker.bob(body);
		
		// If the player touches the bubble, activate the content
		if (containsPoint((int)target.position.x, (int)target.position.y)) {
			// This runs on every update while the player stays inside, not just once.
			content.activate();
		}
		return alive;
	}
	
	@Override
	public void defineFixture(FixtureDef def, Body body, float unitScale) {
		CircleShape shape = new CircleShape();
		shape.setRadius(44 * unitScale);
		def.shape = shape;
		def.b = 1;
		def.d = 1;
		def.c = 0;
		body.b(true);
		def.filter.b = 0;
		body.e(0);
		this.body = body;
	}

	@Override
	public void onContact(Fixture originator, Fixture collider, int role) {}
	
	@Override
	public final void drawInterpolated(l b, double a, Vector2 t, float r) {
		// The content must be drawn before the bubble
		content.setCenter(position.x, position.y);
		content.drawInterpolated(b, a, t, r);
		super.drawInterpolated(b, a, t, r);
	}
}
