/*
 * A breakable crate: a contact that is fast enough or touches something solid marks it broken, and
 * the next update spawns five particles plus the configured item, then returns false so the crate
 * ends. The item is chosen once from the definition string given to either constructor.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.FixtureUtils;
import de.callelia.wave.entity.contract.PhysicsObject;
import de.callelia.wave.entity.contract.Stage;

// Destructible crates with items inside
public class Crate extends ScriptedEntity implements PhysicsObject {
	private boolean broken = false;
	private int itemType;
	
	public Crate(final String itemDef) {
		super("data/dynamic_crate_64.png", 64);
		setItem(itemDef);
	}
	
	public Crate(final String itemDef, final String png) {
		// This variant takes its own texture and uses size 48 instead of 64.
		super(png, 48);
		setItem(itemDef);
	}
	
	private void setItem(final String itemDef) {
		// What type of item is to be spawned during destruction?
		if (itemDef.equals("coin")) {
			itemType = 400;
		} else if (itemDef.equals("monkey")) {
			itemType = 407;
		} else if (itemDef.equals("key")) {
			itemType = 415;
		} else if (itemDef.equals("heart")) {
			itemType = 411;
		} else if (itemDef.equals("purpleswitch")) {
			itemType = 862;
		} else if (itemDef.equals("flity")) {
			itemType = 850;
		} else if (itemDef.equals("pearlred")) {
			itemType = 438;
		} else if (itemDef.equals("pearlgreen")) {
			itemType = 439;
		} else if (itemDef.equals("pearlblue")) {
			itemType = 440;
		} else if (itemDef.equals("ammo")) {
			itemType = 414;
		} else {
			// Any unknown name gives 0, which update treats as no item to spawn.
			itemType = 0;
		}
	}
	
	@Override
	public final void onHit(Fixture originator, int role) {}

	@Override
	public final boolean update(Stage stage) {
		// If broken, explode
		if (broken) {
			// Spawn crate particles
			for (int i=-2;i<=2;i++) {
				// Five spawns with data "-2" through "2", one per loop value, all 32 units below
				// the crate's center.
				stage.spawn(802, (int)position.x, (int)position.y - 32, 0, String.valueOf(i));
			}
			// Spawn the item
			if (itemType > 0) {
				// Only id 850 gets "0,0,auto" and id 862 gets "5"; every other item gets empty
				// data.
				stage.spawn(itemType, (int)position.x, (int)position.y, 0,
					itemType == 850 ? "0,0,auto" :
					itemType == 862 ? "5" : "");
			}
		}
		return !broken;
	}

	@Override
	public void onContact(Fixture originator, Fixture collider, int role) {
		// Break on a fast impact or on contact with something solid
		Vector2 rel = originator.a.c();
		float dst = (float)Math.sqrt(rel.x * rel.x + rel.y * rel.y);
		// The vector's length is the test, e.g. (3, 3) gives about 4.24 and breaks the crate,
		// while (2, 3) gives about 3.61 and breaks it only if the collider is solid.
		if (dst > 4.0f || FixtureUtils.isSolid(collider)) {
			broken = true;
			SoundManager.playSoundAt("destroy", origin);
		}
	}
	
	@Override
	public void defineFixture(FixtureDef def, Body body, float unitScale) {
		PolygonShape shape = new PolygonShape();
		float[] blo = {
				0, 1 * unitScale,
				56 * unitScale, 1 * unitScale,
				56 * unitScale, 62 * unitScale,
				0, 62 * unitScale};
		
		// Center the shape on the body
		for (int i=0;i<8;i+=2) {
			// Shifting x by 28 and y by 32 turns 0..56 by 1..62 into -28..28 by -31..30, scaled.
			blo[i] -= 28.0f * unitScale;
		}
		for (int i=1;i<8;i+=2) {
			blo[i] -= 32.0f * unitScale;
		}
		
		shape.set(blo);
		
		// Configure the fixture
		def.shape = shape;
		def.b = 2;
		def.d = 4;
		def.c = 0;
	}
}
