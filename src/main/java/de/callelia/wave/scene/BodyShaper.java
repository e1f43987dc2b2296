/*
 * Gives each map object's physics fixture its shape: a sprite that implements PhysicsObject
 * defines its own at scale 0.01, and any other sprite gets a one-block square.
 */
package de.callelia.wave.scene;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.entity.contract.PhysicsObject;
import de.callelia.wave.scene.api.BodyCallback;
import de.callelia.wave.map.MapObject;

public final class BodyShaper implements BodyCallback {

	private int blockSize = 0;

	private int halfBlockSize = 0;

	private float shapeScale = 0.01f;

	public BodyShaper() {
		blockSize = 96;
		halfBlockSize = blockSize / 2;
	}

	@Override
	public final void handleBody(MapObject obj, FixtureDef bodydef, Body body) {
		if (obj.sprite instanceof PhysicsObject) {
			((PhysicsObject) obj.sprite).defineFixture(bodydef, body, shapeScale);
		} else {
			// plain square box of one block
			PolygonShape box = new PolygonShape();
			// setAsBox takes half extents, so 48 * 0.01 = 0.48 gives a box 0.96 units wide, which
			// is 96 pixels scaled by shapeScale.
			box.setAsBox(halfBlockSize * shapeScale, halfBlockSize * shapeScale);
			bodydef.shape = box;
			bodydef.d = 0.0f;
		}
	}

}
