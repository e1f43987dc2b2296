/*
 * Runs a timed bonus reveal in three states: waiting until the player's position is inside the
 * glass, spinning for three seconds, then picking one of five reward icons at random, reporting
 * the result to the HUD and, once 3.5 more seconds have passed, saving progress and leaving the
 * stage. A background glare spins and the revealed icon pulses in size, both stepped on a timer of
 * more than 20 ms rather than once per update.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.MathUtils;
import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.AnimatedSprite;
import com.game.engine.graphics.sprite.TileGrid;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

// A glass of luck that reveals a random bonus when the player touches it
public final class LuckyGlass extends AnimatedSprite implements Activatable {
	private AnimatedSprite glare = null;
	private AnimatedSprite icon = null;
	private float pulse = 0, spinAngle = 0;
	private int pulseDirection = 1, state = 0;
	private boolean revealed = false;
	private long spinStartTime = 0, revealTime = 0, lastSpinTime = 0;
	
	public LuckyGlass() {
		super("data/dynamic_glass_of_luck_128.png", 128, new TileGrid(4, 2, 128));
		addStrip(new AnimStrip(0, 0, 4, 0.18f));
		addStrip(new AnimStrip(1, 5, 5, 1.0f));
		glare = new AnimatedSprite("data/dynamic_bonus_glare_256.png", 256);
		glare.setAlpha(0.65f);
		setStrip(0);
		
		// Start timing the glare spin
		lastSpinTime = System.currentTimeMillis();
	}

	@Override
	public final boolean update(Player triggerer, Stage stage) {
		// Spin bonus glare
		glare.setCenter(position.x + 2, position.y);
		// Each step turns the glare by 1.5 degrees and wraps to 0 past 359.5, so a full turn takes
		// 240 steps, at least 4.8 seconds.
		if (System.currentTimeMillis() - lastSpinTime > 20) {
			lastSpinTime = System.currentTimeMillis();
			glare.setAngle(spinAngle);
			spinAngle += 1.5f;
			if (spinAngle > 359.5f) spinAngle = 0;
			
			// Pulse icon
			if (icon != null) {
				pulse += 0.05f * pulseDirection;
				// The scale rises by 0.05 per step from 0.2 toward 1 and then falls back, flipping
				// direction at either end.
				if (pulse >= 1 || pulse <= 0.2f) {
					pulseDirection *= -1;
				}
			}
		}
		
		// Update icon
		if (icon != null) {
			icon.setCenter(position.x, position.y);
			icon.setScale(pulse);
		}
		
		// Is the player contacting us?
		AnimatedSprite player = stage.getPlayer();
		if (state == 0) {
			// The test uses the stage's player position, while the freeze goes to the triggerer
			// passed in.
			if (containsPoint((int)player.position.x, (int)player.position.y)) {
				triggerer.freeze();
				
				// Start spin animation
				state = 1;
				spinStartTime = System.currentTimeMillis();
				SoundManager.playMusic("music_r_dial", false);
			}
		}
		
		// Spin
		else if (state == 1) {
			if (System.currentTimeMillis() - spinStartTime > 3000) {
				// Allow to reveal the reward
				state = 2;
			}
		}
		
		// Reveal reward
		else if (state == 2) {
			if (!revealed) {
				int reward = MathUtils.random(1, 5);
				setStrip(1);
				
				// Make icon
				String texture = null;
				if (reward == 1) texture = "data/hmi_bonus_icon0_256.png";
				else if (reward == 2) texture = "data/hmi_bonus_icon1_256.png";
				else if (reward == 3) texture = "data/hmi_bonus_icon2_256.png";
				else if (reward == 4) texture = "data/hmi_bonus_icon3_256.png";
				else if (reward == 5) texture = "data/hmi_bonus_icon4_256.png";
				icon = new AnimatedSprite(texture, 256);
				pulse = 0.2f;
				// Only reward 1 counts as big, and only a big result pauses the stage for the
				// bonus.
				boolean big = reward == 1;
				
				stage.getHud().showBonusResult(big, stage.isStarEarned(),
					stage.canRevive());
				
				if (big) stage.pauseForBonus();
				revealed = true;
				revealTime = System.currentTimeMillis();
			}
			
			// After a while, finish the bonus and end the round
			if (System.currentTimeMillis() - revealTime > 3500) {
				stage.saveProgress();
				stage.goBack();
			}
		}
		return true;
	}

	@Override
	public final void resize(int data) {}

	@Override
	public final void draw(l batch) {
		// The glare is drawn behind the glass and the icon in front of it.
		glare.draw(batch);
		super.draw(batch);
		if (icon != null) icon.draw(batch);
	}
}
