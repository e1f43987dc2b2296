/*
 * A collectible with a half-scale, half-alpha glare that turns one degree per update whenever more
 * than 20 ms have passed since the last turn. The glare is drawn beneath the ball. Collecting it
 * starts the "music_amazing" track, makes the player invincible, shows the player's bonus glare
 * and records the bonus start time.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.graphics.g2d.l;
import com.game.engine.graphics.sprite.AnimatedSprite;
import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.Stage;

public final class SuperBall extends Collectible {
	private AnimatedSprite glare = new AnimatedSprite("data/dynamic_bonus_glare_256.png", 256);
	private float angle;
	private long lastSpinTime;

	public SuperBall() {
		super("data/dynamic_superball_64.png", 64);
		glare.setScale(0.5f);
		glare.setAlpha(0.5f);
	}

	@Override
	public final void onCollect(Player player, Stage stage) {
		SoundManager.playMusic("music_amazing", true);
		player.invincible = true;
		player.bonusGlare.setAlpha(1.0f);
		player.bonusStartTime = System.currentTimeMillis();
	}
	
	// Automatically spin the glare.
	@Override
	public final boolean update(Player player, Stage stage) {
		if ((System.currentTimeMillis() - this.lastSpinTime) > 20) {
			this.lastSpinTime = System.currentTimeMillis();
			this.angle += 1.0f;
			// After 359 the next step gives 360, which resets to 0, so setAngle only ever receives
			// values from 0 to 359.
			if (this.angle > 359) {
				this.angle = 0;
			}
			this.glare.setAngle(this.angle);
		}
		return super.update(player, stage);
	}
	
	@Override
	public final void draw(l g) {
		glare.setCenter(position.x, position.y);
		glare.draw(g);
		super.draw(g);
	}

	@Override
	public final void resize(int size) {
		setCenter((int) (origin.x + (size / 2.0f)), (int) (origin.y + (size / 2.0f)));
	}
}
