package de.callelia.wave.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.core.BodyFilters;
import de.callelia.wave.entity.contract.BodyListener;
import de.callelia.wave.entity.contract.PhysicsObject;

// Particle of destroyed wooden crates
public final class CrateParticle extends ScriptedEntity implements PhysicsObject, BodyListener {
	private String force;
	private Body body;
	
	public CrateParticle(String data) {
		// Each particle picks one of three textures at random.
		super(getTexture(MathUtils.random(1, 3)), 32);
		force = data;
	}
	
	private static String getTexture(int texture) {
		return texture == 1 ? "data/dynamic_crate_particle1_32.png" :
			texture == 2 ? "data/dynamic_crate_particle2_32.png" :
			texture == 3 ? "data/dynamic_crate_particle3_32.png" :
			null;
	}

	@Override
	public final void defineFixture(FixtureDef def, Body body, float unitScale) {
		PolygonShape shape = new PolygonShape();
		float[] blo = {
			-6 * unitScale, -6 * unitScale,
			6 * unitScale, -6 * unitScale,
			6 * unitScale, 6 * unitScale,
			-6 * unitScale, 6 * unitScale};
		shape.set(blo);
		def.shape = shape;
		def.b = 2;
		def.d = 5;
		def.filter.b =  0;
		def.c = 0;
		// The body must be stored before launch, which reads it.
		this.body = body;
		launch();
	}
	
	/**
	 * The force must be an integer string, or parseInt throws. Horizontal is force times 0.5 times
	 * the body mass, e.g. -2 gives -1.0 times the mass. Vertical is 4 times the mass.
	 */
	private void launch() {
		// Launch our particles
		int power = Integer.parseInt(force);
		float mass = body.f(); 
		float x = (float)power * 0.5f * mass;
		float y = 4.0f * mass;
		body.c(x, y);
		body.a(0);
		body.b(0.05f);
	}

	@Override
	public final void onHit(Fixture originator, int role) {}

	@Override
	public final void onContact(Fixture originator, Fixture collider, int role) {}
	
	@Override
	public final void onName(String name) {
		// Something was assigned to us at runtime
		force = name;
	}
	
	@Override
	public final void onBody(Body body) {
		// The stored body is reset, then relaunched with the current force.
		this.body.b(0, 0);
		this.body.e(1);
		BodyFilters.setCategoryBits(body, (short)0);
		launch();
	}
}
