/*
 * A fixed polygon platform that exists only while stage switch 2 is on. update reads the switch on
 * each tick and passes it to the body that defineFixture stored, and drawInterpolated draws only
 * while the last reading was on. defineFixture must run before update, because update uses
 * platformBody, which starts as null.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import de.callelia.wave.entity.contract.Angled;
import de.callelia.wave.entity.contract.Stage;

// Platform that only exists (and is drawn) while switch 2 is on.
public final class AlienPlatform extends ScriptedEntity implements Angled {
	public AlienPlatform() {
		super("data/dynamic_alienplatform_128.png", 96);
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
		// Five vertices in sprite units, multiplied by scale: a dip to y 3 at the centre between
		// corners at y 13, closed off at y 48. At scale 0.5 the centre vertex becomes (0, 1.5).
		final PolygonShape shape = new PolygonShape();

		// @formatter:off
		shape.set(new float[] {
			-46.0f * scale, 13.0f * scale, 
			-0.0f * scale, 3.0f * scale, 
			50.0f * scale, 13.0f * scale, 
			50.0f * scale, 48.0f * scale, 
			-46.0f * scale, 48.0f * scale 
		});
		// @formatter:on

		fixtureDef.shape = shape;
		fixtureDef.b = 1.0f;
		fixtureDef.d = 5000.0f;
		fixtureDef.c = 0.0f;

		body.b(true);
		body.e(0.0f);
		// Kept so that update can hand the switch state to this body on every tick.
		this.platformBody = body;
	}

	@Override
	public final boolean update(Stage stage) {
		// Read only here, so drawInterpolated shows the switch state from the most recent update
		// call.
		switchOn = stage.isSwitchOn(2);
		platformBody.a(switchOn);
		return true;
	}

	private boolean switchOn = false;
	private Body platformBody = null;

	@Override
	public final void drawInterpolated(l g, double interpolation, Vector2 cameraPosition, float viewportScale) {
		if (switchOn) {
			super.drawInterpolated(g, interpolation, cameraPosition, viewportScale);
		}
	}

}
