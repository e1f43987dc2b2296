/*
 * Draws a cannon from two sprites: the entity's own foot with a box-shaped body, and a head sprite
 * that is re-angled and re-centered on every draw so it follows the foot. The angle field is
 * public and is only read here, so whatever turns the cannon must write it before drawing.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.game.engine.graphics.sprite.AnimatedSprite;

// A cannon foot with a separately drawn, rotatable head
public class Cannon extends ScriptedEntity {
	private AnimatedSprite head;
	public float angle;
	
	public Cannon() {
		super("data/dynamic_cannon_foot_128.png", 128);
		head = new AnimatedSprite("data/dynamic_cannon_head_128.png", 128);
		angle = 0;
	}
	
	@Override
	public final void onHit(Fixture originator, int role) {}

	@Override
	public final void onContact(Fixture originator, Fixture collider, int role) {}
	
	@Override
	public final void defineFixture(FixtureDef def, Body body, float unitScale) {
		PolygonShape shape = new PolygonShape();
		// A box 80 units wide spanning -60 to 40 vertically, scaled by unitScale.
		float[] blo = {
			-40 * unitScale, -60 * unitScale,
			40 * unitScale, -60 * unitScale,
			40 * unitScale, 40 * unitScale,
			-40 * unitScale, 40 * unitScale};
		shape.set(blo);
		def.shape = shape;
		def.b = 2;
		def.d = 5000;
		def.c = 0;
		// The head sits 4 units left of and 60 units above the foot's center and turns about 85,16.
		head.setCenter(position.x - 4, position.y + 60);
		head.setPivot(85, 16);
	}
	
	@Override
	public final void drawInterpolated(l b, double a, Vector2 t, float r) {
		head.setAngle(angle);
		head.setCenter(position.x - 4, position.y + 60);
		// The head is drawn first so the foot covers it where they overlap.
		head.draw(b);
		super.drawInterpolated(b, a, t, r);
	}
}
