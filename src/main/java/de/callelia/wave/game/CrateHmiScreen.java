/*
 * Runs the HUD for the cannon-shooting mode as a GameListener. Touch and keys set an aim angle and
 * a charging flag; update grows the power on a 20 ms tick and copies the aim into the cannon.
 * Releasing a charge spawns event 859 at the barrel. When seconds run out, update latches
 * gameOver, freezes the counters and checks the hit count against the stored "crate_hi" score.
 * draw then adds the waving text and the score and accuracy lines.
 */
package de.callelia.wave.game;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.graphics.g2d.l;
import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.core.GameScreen;
import de.callelia.wave.entity.Cannon;
import de.callelia.wave.hud.ClockCounter;
import de.callelia.wave.hud.CoinsCounter;
import de.callelia.wave.locale.LocalizedStrings;
import de.callelia.wave.save.GamePrefs;

import java.text.DecimalFormat;

/**
 * Game-screen overlay with the aiming target, power gauge, counters, and on game over the fly-by
 * text and score report.
 */
public final class CrateHmiScreen implements GameListener {
	private GameHost host;		// Uplink to main

	private GameScreen view;		// reference to the viewport

	private boolean active;				// draw aiming target and timer only if active

	private TextRenderer font;			// common state for text rendering

	/**
	 * Stays within 0..128 and is reset to 0 on every release.
	 */
	private int power = 0;			// current shot power
	/**
	 * Also stops the high score being saved twice, so it must stay false until game over.
	 */
	private boolean highScoreLoaded = false;	// highscore has been read from preferences
	private int highScore = 0;		// highscore
	/**
	 * Set only when the final hit count beats the stored score; draw then shows the spinning
	 * high-score sprites.
	 */
	private boolean newHighScore = false;	// this game achieved new highscore
	private boolean gameOver = false;
	/**
	 * Counts every fire call, zero-power ones included, and is the divisor for accuracy.
	 */
	private int shotsFired = 0;				// # of shots fired

	// == some graphic labels that are handled by the game screen ==
	private com.badlogic.gdx.math.Vector2 cannonTarget;	// target (for aiming)
	private Cannon cannon;					// cannon object
	private com.badlogic.gdx.math.Vector2 pivot;		// cannon pivot point
	private AnimatedSprite targetSprite;
	private AnimatedSprite crateSprite;
	private AnimatedSprite backSprite;
	private AnimatedSprite powerSprite;
	private AnimatedSprite powerFillSprite;
	private AnimatedSprite hiscoreSprite;
	private AnimatedSprite hiscoreBgSprite;

	private CoinsCounter hitCounter;
	private ClockCounter timeCounter;

	/**
	 * Degrees, starting at 90; touch input keeps it within 30..90, and W and S move it by 5.
	 */
	private float angle;			// aiming angle

	// == animation timing ==

	private long lastTickTime;		// time at which last animation step was made
	private long lastTextTime;		// time at which last big text animation step was made
	/**
	 * Starts at -700, so the text enters from the left.
	 */
	private int textX;						// x position of scrolling text

	private boolean firing;			// player is charging a shot
	private DecimalFormat formatter;


	public CrateHmiScreen(GameHost host, GameScreen view) {
		this.host = host;
		this.view = view;

		active = true;
		power = 0;

		font = new TextRenderer(11);
		font.setColor(1,1,1);

		// Read only here, to place the target sprite before the first draw moves it to the aim
		// tip.
		cannonTarget = this.host.getPlayer().position;
		cannon = this.host.getCannon();
		// a copy of the cannon's position, 20 above it
		pivot = new com.badlogic.gdx.math.Vector2(cannon.position);
		pivot.y += 20;

		/* Gamegui renders background and target */
		targetSprite = new AnimatedSprite("data/hmi_target_48.png", 64);
		targetSprite.setCenter(cannonTarget.x, cannonTarget.y);

		crateSprite = new AnimatedSprite("data/hmi_crate_192.png", 256);
		crateSprite.setCenter(this.view.getWorldWidth() - 100, 100);
		crateSprite.setAlpha(0.5f);

		backSprite = new AnimatedSprite("data/hmi_back_192.png", 256);
		backSprite.setCenter(100, this.view.getWorldHeight() - 100);
		backSprite.setAlpha(0.5f);

		powerSprite = new AnimatedSprite("data/hmi_power_128.png", 128);
		powerSprite.setCenter(this.view.getWorldWidth() - 260, 70);

		powerFillSprite = new AnimatedSprite("data/hmi_power_fill_128.png", 128);

		hiscoreSprite = new AnimatedSprite("data/hmi_hiscore_256.png", 256);
		hiscoreSprite.setCenter(1050, 400);

		hiscoreBgSprite = new AnimatedSprite("data/hmi_hiscorebg_256.png", 256);
		hiscoreBgSprite.setCenter(1050, 400);

		hitCounter = new CoinsCounter();
		hitCounter.init(host, view);

		timeCounter = new ClockCounter();
		timeCounter.init(host, view);

		angle = 90;
		lastTickTime = System.currentTimeMillis();
		lastTextTime = lastTickTime;
		textX = -700;

		firing = false;

		formatter = new DecimalFormat("##.##");
	}

	@Override
	public void showBonusResult(boolean muted, boolean showHelp, boolean showPause) {
	}

	@Override
	public void update() {
		// Steps run at most once per 20 ms. Power climbs 4 per step while firing, so from 0 it
		// stops at 128, after 32 steps.
		if(System.currentTimeMillis() - lastTickTime > 20) {
			// Turns the high-score backdrop 1 degree per step, wrapping from 358 to 0 because of
			// the modulo 359.
			hiscoreBgSprite.setAngle((hiscoreBgSprite.getAngle() + 1) % 359);

			if(firing && power <= 126)
				power += 4;

			lastTickTime = System.currentTimeMillis();
			// Aim 90 gives a cannon angle of 0, and aim 30 gives 60.
			cannon.angle = 90 - angle;
		}

		if(!gameOver) {
			hitCounter.refresh(host);
			timeCounter.refresh(host);
		}

		// Once lives reach zero, gameOver latches and the counters above stop refreshing, freezing
		// the final score.
		if(host.getSecondsLeft() <= 0 || gameOver) {
			gameOver = true;

			// Text fly-by animation
			if(System.currentTimeMillis() - lastTextTime > 10) {
				lastTextTime = System.currentTimeMillis();
				// Moves 3 units per step and wraps to -700 after passing the world width plus 50,
				// restarting the fly-by.
				textX += 3;

				if(textX > view.getWorldWidth() + 50)
					textX = -700;
			}

			// Report score

			if(!highScoreLoaded) {
			// Runs once per game over because highScoreLoaded guards it. An unparseable stored
			// value is reset to "0", and a missing key leaves highScore at 0.
			GamePrefs prefs = GamePrefs.defaultInstance();

			if(prefs.hasKey("crate_hi")) {
				try {
					this.highScore = Integer.parseInt(prefs.getString("crate_hi"));
				}
				catch(Exception e) {
					this.highScore = 0;
					prefs.setString("crate_hi", "0");
				}
			}

			// Strictly greater, so equalling the stored score is not a new high score.
			if(hitCounter.value > this.highScore) {
				// Stored as a string, which is how the read above parses it back.
				prefs.setString("crate_hi", String.valueOf(hitCounter.value));
				this.newHighScore = true;
			}

			highScoreLoaded = true;
			}
		}
	}

	@Override
	public void draw(l batch) {
		// The target sits 280 units from the pivot along the aim, while fire() starts the shot at
		// 80 units.
		float tipX = pivot.x + com.badlogic.gdx.math.c.c(angle) * 280;
		float tipY = pivot.y + com.badlogic.gdx.math.c.d(angle) * 280;

		// The target hides once time is up or while the screen is inactive.
		if(host.getSecondsLeft() > 0 && active) {
			targetSprite.setCenter(tipX, tipY);
			targetSprite.draw(batch);
		}

		backSprite.draw(batch);
		crateSprite.draw(batch);
		powerSprite.draw(batch);
		// Placed every frame, with offsetY set from power just after, so the fill follows the
		// current charge.
		powerFillSprite.setPosition(view.getWorldWidth() - 326, 4);
		// 126 at zero power, down to -2 at the 128 maximum.
		powerFillSprite.offsetY = 126 - power;
		powerFillSprite.draw(batch);

		hitCounter.render(batch);
		// Only the clock depends on active; the hit counter always draws.
		if(active) timeCounter.render(batch);

		// Checks seconds directly as well, so the results can show even before update has latched
		// gameOver.
		if (host.getSecondsLeft() <= 0 || gameOver) {
			// Show hiscore message
			if(this.newHighScore) {
				hiscoreBgSprite.draw(batch);
				hiscoreSprite.draw(batch);
			}
			// Text fly-by animation
			String text = LocalizedStrings.texts[138];

			// Letters are 80 units apart and bob by up to 20 with a sine of their x, so the line
			// waves as textX advances. A half-alpha shadow is drawn 6 units off first.
			for(int n = 0; n < text.length(); n++) {
				char c = text.charAt(n);
				// With textX 0, letter 2 sits at x 160, and its y offset is sin(160°) * 20, about
				// 6.8, truncated to 6.
				int x = textX + n * 80;
				int y = view.getWorldHeight() - 200 + (int) (Math.sin(Math.toRadians(textX + n * 80)) * 20.0);

				font.setColorAlpha(0, 0, 0, 0.5f);
				font.drawText(batch, String.valueOf(c), x + 6, y + 6);

				font.setColorAlpha(1, 1, 1, 1);
				font.drawText(batch, String.valueOf(c), x, y);
			}

			// Score report
			String acc = (shotsFired == 0) ? "0" : formatter.format(((float) hitCounter.value) / shotsFired).replace(',', '.');
			// Full white is restored after the letter loop. Accuracy is hits per shot: 7 hits from
			// 4 shots gives "1.75", and no shots shows "0".
			font.setColorAlpha(1, 1, 1, 1);
			font.drawCentered(batch, LocalizedStrings.texts[139] + ": " + hitCounter.value, view.getWorldWidth() / 2, view.getWorldHeight() - 350);
			font.drawCentered(batch, LocalizedStrings.texts[140] + ": " + acc, view.getWorldWidth() / 2, view.getWorldHeight() - 400);
		}
	}

	@Override
	public void touchDown(int x, int y) {
		// The middle band aims, and the right 200 units start charging. A touch under x 180
		// neither aims nor fires.
		if(x > 180 && x < view.getWorldWidth() - 200) {
			// Aiming stops once time is up.
			if(host.getSecondsLeft() > 0) {
				// atan2 gets the x - pivot.x offset first, then the result is converted to degrees
				// and clamped to 30..90.
				angle = (float) Math.atan2(x - pivot.x, y - pivot.y) * 180f / MathUtils.PI;
				// Constrain angle
				angle = Math.max(30, Math.min(90, angle));
			}
		}
		else if(x >= view.getWorldWidth() - 200) {
			// The fire zone brightens even after time is up, but charging starts only while
			// seconds remain.
			crateSprite.setAlpha(0.75f);
			if(host.getSecondsLeft() > 0)
				firing = true;
		}

		if(isInCornerZone(x, y))
			backSprite.setAlpha(0.75f);
	}

	/**
	 * Both touchDown, which highlights, and touchUp, which calls goBack, use this 190-unit corner.
	 */
	private boolean isInCornerZone(int x, int y) {
		// In a world 1080 high, this means x below 190 and y above 890.
		return x < 190 && y > view.getWorldHeight() - 190;
	}

	@Override
	public void touchUp(int x, int y) {
		// Power is saved before it is reset, so a charged shot still fires even when the release
		// also triggers goBack.
		boolean wasFiring = firing;

		firing = false;

		float targetPower = power;

		power = 0;

		// goBack runs before fire, so the shot spawns after the host has been asked to leave.
		if(isInCornerZone(x, y))
			host.goBack();

		crateSprite.setAlpha(0.5f);
		backSprite.setAlpha(0.5f);

		if(wasFiring) fire(targetPower);
	}

	/**
	 * Sent power is (30 + power) / 126, so 0 gives about 0.24 and the 128 maximum about 1.25.
	 */
	private void fire(float power) {
		// event 859 at the barrel tip, attributes "angle,power"
		host.spawn(859,
				(int) (pivot.x + com.badlogic.gdx.math.c.c(angle) * 80),
				(int) (pivot.y + com.badlogic.gdx.math.c.d(angle) * 80), 0, String.valueOf(angle) + "," + ((30 + power) / 126));
		// Counted after the spawn. With angle 60 and power 96 the attribute string is "60.0,1.0",
		// since (30 + 96) / 126 = 1.0.
		shotsFired ++;
		SoundManager.playSound("destroy");
	}

	@Override
	public void touchDragged(int x, int y) {
			// Any drag left of the fire zone aims, with no left-edge or seconds check.
			if(x < view.getWorldWidth() - 200) {
				angle = (float) Math.atan2(x - pivot.x, y - pivot.y) * 180f / MathUtils.PI;
				// Constrain angle
				angle = Math.max(30, Math.min(90, angle));
			}
	}

	@Override
	public void keyDown(int keycode) {
		// Each press moves the aim 5 degrees; W lowers the angle, which raises cannon.angle on the
		// next tick.
		if(keycode == 51)	// W
			angle -= 5;

		if(keycode == 47)	// S
			angle += 5;

		// Starts charging; update then grows the power on each 20 ms step until the key is
		// released.
		if(keycode == 62) {	// space
			firing = true;
		}
	}

	@Override
	public void keyUp(int keycode) {
		// Fires with the charged power, then clears the charge.
		if(keycode == 62) {	// space
			// A quick tap sends the minimum (30 + 0) / 126, about 0.24.
			fire(power);
			power = 0;
			firing = false;
		}
	}

	@Override
	public void clearHint() {
	}

	@Override
	public void dispose() {
		font.dispose();
	}

	@Override
	public void onResume() {
	}

	@Override
	public void setActive(boolean active) {
		// Only draw reads it, to hide the target and the clock; input and update do not check it.
		this.active = active;
	}

	@Override
	public void showInfo(String type, String subtype, String param0, String param1, String param2, String param3) {
		
	}

	@Override
	public void setHint(String type, String param) {
		
	}
}
