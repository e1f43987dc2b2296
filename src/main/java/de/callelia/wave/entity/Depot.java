/*
 * Runs a one-shot state machine: the first update spawns three minions, a solid contact on a side
 * sensor then picks a side, and the next update removes that side's wall, swaps the strip, plays a
 * sound, throws debris and pushes the minions out. Afterwards the depot stays in the closing
 * state, so at most one side ever opens.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.FixtureUtils;
import de.callelia.wave.entity.contract.Stage;

// A depot that spawns minions and opens one side when something solid touches a sensor, pushing the minions out.
public final class Depot extends ScriptedEntity {
	private Body body;
	private SmallCannonBall2[] minions;
	private Fixture leftFixture, rightFixture;
	/**
	 * Plain instance ints used as state constants; state starts at stateNone in the constructor.
	 */
	private int stateNone = -1, stateSpawn = 0, stateLeft = 1, stateRight = 2, stateClosing = 3;
	private int state;
	
	public Depot() {
		super("data/dynamic_depot_128_anim.png", 128, new TileGrid(2, 2, 128));
		addStrip(new AnimStrip(0, 0, 0, 1.0f));
		addStrip(new AnimStrip(1, 1, 1, 1.0f));
		addStrip(new AnimStrip(2, 2, 2, 1.0f));
		setStrip(0);
		state = stateNone;
		layer = 2;
	}

	@Override
	public final void onHit(Fixture originator, int role) {}
	
	private void spawnDebris(Stage stage, int dir) {
		// Spawn debris particles
		for (int i=-1;i<=1;i++) {
			// Three spawns with data "-1", "0" and "1", offset dir units sideways and 10 units
			// down from the center.
			stage.spawn(802, (int)position.x + dir, (int)position.y - 10, 0, String.valueOf(i));
		}
	}
	
	/**
	 * minions is filled only by the first update, and a side state is reachable only after that,
	 * so this never runs before the array exists.
	 */
	private void pushMinions(int dir) {
		// Push your minions
		for (int i=0;i<minions.length;i++) {
			Body minion = (Body)minions[i].getProperties().get("body");
			// Each minion gets dir times 4 times its mass sideways and its mass upward, e.g. dir
			// -1 with mass 2 gives (-8, 2).
			minion.c(dir * 4.0f * minion.f(), 1.0f * minion.f());
		}
	}
	
	@Override
	public final boolean update(Stage stage) {
		// Spawn minions
		if (state == stateNone) {
			state = stateSpawn;
			minions = new SmallCannonBall2[3];
			for (int i=0;i<minions.length;i++) {
				// Each minion starts at the depot's height with a random x offset between -30 and
				// 30; the spawned sprite must be a SmallCannonBall2 or the cast fails.
				minions[i] = (SmallCannonBall2)stage.spawn(
					711, (int)position.x + MathUtils.random(-30, 30),
					(int)position.y, 0).sprite;
			}
		}
		
		// Hole in floor
		if (state == stateLeft) {
			state = stateClosing;
			body.destroyFixture(leftFixture);
			setStrip(2);
			SoundManager.playSound("destroy");
			spawnDebris(stage, -30);
			pushMinions(-1);
		} else if (state == stateRight) {
			state = stateClosing;
			body.destroyFixture(rightFixture);
			setStrip(1);
			SoundManager.playSound("destroy");
			spawnDebris(stage, 30);
			pushMinions(+1);
		}
		return true;
	}
	
	@Override
	public final void defineFixture(FixtureDef def, Body body, float unitScale) {
		// The shape is a rectangle
		PolygonShape shape = new PolygonShape();
		shape.set(new float[] {
			-64 * unitScale, -60 * unitScale,
			64 * unitScale, -60 * unitScale,
			64 * unitScale, -46 * unitScale,
			-64 * unitScale, -46 * unitScale});
		def.shape = shape;
		def.b = 1;
		def.d = 500;
		def.c = 0;
		body.b(true);
		
		// Side fixtures that get removed later
		PolygonShape leftShape = new PolygonShape();
		leftShape.set(new float[] {
			-61 * unitScale, -63 * unitScale,
			-50 * unitScale, -63 * unitScale,
			-54 * unitScale, 8 * unitScale,
			-64 * unitScale, 8 * unitScale});
		// The wall fixtures are kept so update can destroy exactly the one on the opened side.
		leftFixture = body.createFixture(leftShape, 500);
		leftShape.dispose();
		PolygonShape rightShape = new PolygonShape();
		rightShape.set(new float[] {
			50 * unitScale, -63 * unitScale,
			61 * unitScale, -63 * unitScale,
			64 * unitScale, 8 * unitScale,
			54 * unitScale, 8 * unitScale});
		rightFixture = body.createFixture(rightShape, 500);
		rightShape.dispose();
		this.body = body;
				
		// Two sensors for assigning direction
		new Sensor(body, 2, 10, 64, new Vector2(-64, -20));
		new Sensor(body, 1, 10, 64, new Vector2(64, -20));
	}

	@Override
	public final void onContact(Fixture originator, Fixture collider, int role) {
		// Contacts are ignored outside stateSpawn, so a second touch cannot reopen or switch
		// sides.
		if (state == stateSpawn) {
			// Something solid touched one of the sensors
			if (FixtureUtils.isSolid(collider)) {
				// Assign left/right based on which sensor was touched
				if (role == 2) {
					state = stateLeft;
				} else if (role == 1) {
					state = stateRight;
				}
			}
		}
	}
}
