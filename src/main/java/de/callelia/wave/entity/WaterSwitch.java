/*
 * Timed switch for stage switch 3. It also calls stage.lowerWater once per activation and draws a
 * glow sprite at origin.x plus 70 before the switch sprite. onStart sets a flag that the next
 * update consumes before passing control to TimedSwitch.update.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.Vector2;
import com.game.engine.graphics.sprite.AnimatedSprite;
import de.callelia.wave.entity.contract.Stage;

public final class WaterSwitch extends TimedSwitch {
	public WaterSwitch(String timeInSeconds) {
		super("data/dynamic_switch_water_64_anim.png", timeInSeconds);
		glow.layer = 0;
		this.layer = 0;
	}

	private boolean activated = false;

	@Override
	protected final void onStart() {
		activated = true;
	}

	@Override
	protected final int getSwitchId() {
		return 3;
	}

	@Override
	public final boolean update(Stage stage) {
		// Adds the switch duration (in seconds) to the stage time once per activation.
		if (activated) {
			// durationMillis is whole seconds times 1000, so a 5-second switch passes 5.
			stage.lowerWater(durationMillis / 1000);
			activated = false;
		}
		return super.update(stage);
	}

	private AnimatedSprite glow = new AnimatedSprite("data/dynamic_waterlevel_128.png", 128);

	@Override
	public final void drawInterpolated(l g, double interpolation, Vector2 cameraPosition, float viewportScale) {
		glow.setPosition(origin.x + 70, origin.y);
		glow.draw(g);
		super.drawInterpolated(g, interpolation, cameraPosition, viewportScale);
	}
}
