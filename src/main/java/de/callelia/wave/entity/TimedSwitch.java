package de.callelia.wave.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.FixtureUtils;
import de.callelia.wave.entity.contract.Stage;

/**
 * An enemy touching the sensor starts the switch. While running, it holds stage switch
 * getSwitchId() on. After durationMillis it pauses the music and turns that switch off.
 */
public abstract class TimedSwitch extends ScriptedEntity {

	public TimedSwitch(String texturePath, String timeInSeconds) {
		super(texturePath, 64, new TileGrid(4, 1, 64));
		this.addStrip(new AnimStrip(0, 0, 0, 1));
		this.addStrip(new AnimStrip(1, 0, 2, 0.1f));
		this.addStrip(new AnimStrip(2, 3, 3, 1.0f));
		this.setStrip(0);
		// Whole seconds only: "5" gives 5000 ms. Text that is not an integer throws.
		this.durationMillis = Integer.parseInt(timeInSeconds) * 1000;
	}
	
	protected int durationMillis;
	protected void onStart() {
	}

	@Override
	public boolean update(Stage stage) {
		if (running) {
			// If the switch is running, set it on.
			if (!stage.isSwitchOn(getSwitchId())) {
				stage.setSwitchOn(getSwitchId());
			}
			// Still running? Not after {durationMillis} milliseconds.
			if ((System.currentTimeMillis() - startTime) > durationMillis) {
				// Stop the music.
				SoundManager.pauseMusic();
				// Reset switch state.
				setStrip(0);
				running = false;
				// Turn the switch off.
				stage.setSwitchOff(getSwitchId());
			}
		}
		// Never removed, so the switch can be started again once it has stopped.
		return true;
	}

	@Override
	public final void defineFixture(FixtureDef fixtureDef, Body body, float scale) {
		final PolygonShape shape = new PolygonShape();

		// @formatter:off
		shape.set(new float[] { 
			-22.0f * scale, -30.0f * scale, 
			22.0f * scale, -30.0f * scale, 
			22.0f * scale, -16.0f * scale, 
			-22.0f * scale, -16.0f * scale
		});
		// @formatter:on

		fixtureDef.shape = shape;
		fixtureDef.b = 2;
		fixtureDef.d = 5000.0f;
		fixtureDef.c = 0.0f;

		body.b(true);

		// Sensor for enemy detection
		new Sensor(body, 1, 20, 4, new com.badlogic.gdx.math.Vector2(0, -5));
	}

	@Override
	public final void onContact(Fixture fixture, Fixture otherFixture, int sensorId) {
		// When any of the enemy body's fixtures touches the sensor...
		if (!running && (sensorId == 1) && FixtureUtils.isPlayer(otherFixture)) {
			setStripOnce(1, 2);
			SoundManager.playMusicLoop("music_bonus_a");
			this.startTime = System.currentTimeMillis();
			this.running = true;
			onStart();
		}
	}
	
	@Override
	public final void onHit(Fixture fixture, int otherBodyTypeId) {
	}

	protected abstract int getSwitchId();

	private long startTime;
	private boolean running = false;

}
