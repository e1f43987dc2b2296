/*
 * A whale entity with an eight-vertex fixture that plays strip 1 once every three seconds. On each
 * update a phase grows by 0.02 and wraps from above PI to -PI. The sprite angle is set to
 * MathUtils.a of the phase times 6. defineFixture builds the outline and sets the pivot.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import de.callelia.wave.entity.contract.Angled;
import de.callelia.wave.entity.contract.Restorable;
import de.callelia.wave.entity.contract.Stage;

public final class Whale extends ScriptedEntity implements Angled, Restorable {
	private float angle;
	private long lastSwimTime;

	public Whale() {
		super("data/dynamic_whale_256_anim.png", 256, new TileGrid(2, 2, 256));
		addStrip(new AnimStrip(0, 0, 0, 2));
		addStrip(new AnimStrip(1, 1, 2, 1));
		setStrip(0);
		lastSwimTime = System.currentTimeMillis();
	}

	@Override
	public final boolean update(Stage stage) {
		// The timer starts at construction, so strip 1 first plays more than 3000 ms after the
		// whale is created, and again after each further 3000 ms.
		if ((System.currentTimeMillis() - lastSwimTime) > 3000) {
			lastSwimTime = System.currentTimeMillis();
			setStripOnce(1, 0);
		}
		
		setAngle(MathUtils.a(angle) * 6.0f);
		angle += 0.02f;
		// The phase starts at 0, so the first wrap comes after 158 calls (PI / 0.02 is about
		// 157.1). Each later wrap comes after 315 calls, since 2 PI / 0.02 is about 314.2.
		if (angle > MathUtils.PI) {
			angle = -MathUtils.PI;
		}
		
		return true;
	}

	@Override
	public final void defineFixture(FixtureDef fixtureDef, Body body, float scale) {
		// Eight vertices multiplied by scale; at scale 0.5 the first vertex becomes (-33.5,
		// -39.5).
		final PolygonShape shape = new PolygonShape();

		// @formatter:off
		shape.set(new float[] {
			-67.0f * scale, -79.0f * scale, 
			121.0f * scale, -102.0f * scale, 
			121.0f * scale, -35.0f * scale, 
			110.0f * scale, -13.0f * scale, 
			93.0f * scale, -6.0f * scale, 
			35.0f * scale, -9.0f * scale, 
			15.0f * scale, -15.0f * scale, 
			-40.0f * scale, -52.0f * scale 
		});
		// @formatter:on

		fixtureDef.shape = shape;
		fixtureDef.b = 0.25f;
		fixtureDef.d = 4.0f;
		fixtureDef.c = 0.0f;

		// The pivot is set after the shape vertices are built; it does not change the fixture
		// outline.
		this.setPivot((this.getSize() / 2.0f), 70);
	}

	@Override
	public final void onContact(Fixture fixture, Fixture bFixture, int bTypeId) {
	}

	@Override
	public final void onHit(Fixture fixture, int bTypeId) {
	}

	@Override
	public final float getPlatformSpeed() {
		return 0;
	}
}
