/*
 * Runs the in-game HUD. Touches and key codes set the left, right and jump held flags, which
 * update turns into host movement and jump calls every frame. Draw shows the control buttons,
 * hearts, collected-item icons, counters, the info panel and hints. A paused flag splits both
 * input and drawing: a pause key sets it and loads the pause sprites on first use. Touches then go
 * to the continue and leave buttons until continue clears the flag and resumes the host.
 * showBonusResult creates a label that update slides down from the top, and showInfo and setHint
 * fill text that draw overlays.
 */
package de.callelia.wave.game;

import com.game.engine.graphics.sprite.AnimatedSprite;
import com.badlogic.gdx.e_2;
import com.badlogic.gdx.graphics.g2d.l;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.core.GameScreen;
import de.callelia.wave.hud.BulletsCounter;
import de.callelia.wave.hud.ClockLabel;
import de.callelia.wave.hud.CoinsCounter;
import de.callelia.wave.locale.LocalizedStrings;

public class HmiScreen implements GameListener
{

	/**
	 * Rotation applied to the bonus world icon; update recomputes it from swayPhase each frame.
	 */
	private float sway;
	private float swayPhase;
	public HmiScreen(GameHost game, GameScreen screen, boolean bestTime)
	{
		sway = 0.0f;
		swayPhase = 0.0f;
		// bestTime is assigned last, after the other fields are set up, and it turns on the
		// clock label.
		bonusMode = false;
		this.screen = screen;
		this.game = game;

		// Six info lines: index 0 is drawn with the title font and 1..5 with the body font.
		labelLines = new String[6];
		titleFont = new TextRenderer(12);
		bodyFont = new TextRenderer(10);

		leftBtn = new AnimatedSprite("data/hmi_left_192.png", 256);
		leftBtn.setCenter(100, 100);
		rightBtn = new AnimatedSprite("data/hmi_right_192.png", 256);
		rightBtn.setCenter(340, 100);
		jumpBtn = new AnimatedSprite("data/hmi_jump_192.png", 256);
		jumpBtn.setCenter(this.screen.getWorldWidth() - 140, 100);
		shotBtn = new AnimatedSprite("data/hmi_shot_192.png", 256);
		shotBtn.setCenter(this.screen.getWorldWidth() - 120, 330);
		infoPanel = new AnimatedSprite("data/hmi_info_1024.png", 1024);
		leftBtn.setAlpha(0.5f);
		rightBtn.setAlpha(0.5f);
		jumpBtn.setAlpha(0.5f);
		shotBtn.setAlpha(0.5f);
		heartIcons = new AnimatedSprite[7];
		// Seven hearts in a row 72 units apart, centred at x = 80, 152, …, 512.
		for (int i = 0; i < 7; i++) {
			heartIcons[i] = new AnimatedSprite("data/hmi_heart_64.png", 64);
			heartIcons[i].setCenter(i * 72 + 80, this.screen.getWorldHeight() - 70);
		}

		statusHud = new CoinsCounter();
		statusHud.init(game, screen);
		bulletsHud = new BulletsCounter();
		bulletsHud.init(game, screen);
		clockHud = new ClockLabel();
		clockHud.init(game, screen);
		monkeyIcon = new AnimatedSprite("data/hmi_monkey_64.png", 64);
		int iconY = this.screen.getWorldHeight() - 100;
		monkeyIcon.setPosition(this.screen.getWorldWidth() - 580 - 70, iconY);
		pearlRedIcon = new AnimatedSprite("data/hmi_pearlred_48.png", 64);
		// Each positionPearl call must come after its icon field is assigned, because the method
		// positions the field picked by the file name.
		positionPearl("data/hmi_pearlred_48.png");
		pearlBlueIcon = new AnimatedSprite("data/hmi_pearlblue_48.png", 64);
		positionPearl("data/hmi_pearlblue_48.png");
		pearlGreenIcon = new AnimatedSprite("data/hmi_pearlgreen_48.png", 64);
		positionPearl("data/hmi_pearlgreen_48.png");
		keyIcon = new AnimatedSprite("data/hmi_key_48.png", 64);
		int keyY = this.screen.getWorldHeight() - 150;
		keyIcon.setPosition(this.screen.getWorldWidth() - 470, keyY);
		leftHeld = false;
		rightHeld = false;
		jumpHeld = false;
		lastBonusTime = System.currentTimeMillis();
		// The bonus label stops sliding once its offsetY reaches half the world height.
		bonusStopY = this.screen.getWorldHeight() / 2.0f;
		bonusMode = bestTime;
	}

	public HmiScreen(GameHost game, GameScreen screen) {
		this(game, screen, false);
	}

	@Override
	public void draw(l g2d)
	{
		if (!paused) {
			// Movement and jump buttons are hidden while the player's controls are locked.
			if (!game.getPlayer().controlsLocked) {
				leftBtn.draw(g2d);
				rightBtn.draw(g2d);
				jumpBtn.draw(g2d);
			}
			if (game.canShoot())
				shotBtn.draw(g2d);
			// Hearts drawn = min(getLives(), 7). For example, 9 lives draw 7 hearts, and 0 or
			// fewer draw none, so the index stays within 0..6.
			for (int i = 0; i < Math.min(game.getLives(), 7); i++)
				heartIcons[i].draw(g2d);

			if (bonusLabel != null)
				bonusLabel.render(g2d);
			if (coins50Icon != null) {
				coins50Icon.setCenter(640, 500);
				coins50Icon.draw(g2d);
			}
			if (bonusWorldIcon != null) {
				// The pivot and sway angle make the icon rock about that point each frame.
				bonusWorldIcon.setPivot(256, 128);
				bonusWorldIcon.setAngle(sway);
				bonusWorldIcon.setCenter(640, 20);
				bonusWorldIcon.draw(g2d);
			}
			statusHud.render(g2d);
			if (game.isMonkeyCollected())
				monkeyIcon.draw(g2d);
			if (game.isMonkeyCollected())
				monkeyIcon.draw(g2d);
			if (game.getPlayer().hasBluePearls())
				pearlBlueIcon.draw(g2d);
			if (game.getPlayer().hasGreenPearls())
				pearlGreenIcon.draw(g2d);
			if (game.getPlayer().hasRedPearls())
				pearlRedIcon.draw(g2d);
			if (game.getPlayer().hasHeldItems())
				keyIcon.draw(g2d);
			bulletsHud.render(g2d);
			if (bonusMode)
				clockHud.render(g2d);
			// labelsShown is set by showInfo and cleared by the next touchDown.
			if (labelsShown) {
				infoPanel.setCenter(screen.getWorldWidth() / 2.0f - 40, screen.getWorldHeight() / 2.0f);
				infoPanel.draw(g2d);
				// The title sits 276 above the centre and body lines follow at 100, 160, 220, 280
				// and 340 below it. With a height of 720 that is y = 636, then 536 through 296.
				int firstLineY = (int)(screen.getWorldHeight() / 2.0f + 276);
				titleFont.drawText(g2d, labelLines[0], 300, firstLineY);
				bodyFont.drawText(g2d, labelLines[1], 180, firstLineY - 100);
				bodyFont.drawText(g2d, labelLines[2], 180, firstLineY - 160);
				bodyFont.drawText(g2d, labelLines[3], 180, firstLineY - 220);
				bodyFont.drawText(g2d, labelLines[4], 180, firstLineY - 280);
				bodyFont.drawText(g2d, labelLines[5], 180, firstLineY - 340);
			}
			if (hintTop != null)
				bodyFont.drawCentered(g2d, hintTop, screen.getWorldWidth() / 2, screen.getWorldHeight() - 200);
			if (hintBottom != null)
				bodyFont.drawCentered(g2d, hintBottom, screen.getWorldWidth() / 2, screen.getWorldHeight() - 250);
		} else {
			// The paused view draws only the pause background and its two buttons, so the regular
			// HUD disappears.
			pauseBg.setCenter(screen.getWorldWidth() / 2.0f, screen.getWorldHeight() / 2.0f - 200);
			pauseBg.draw(g2d);
			continueBtn.setCenter(screen.getWorldWidth() / 2.0f - 250, screen.getWorldHeight() / 2.0f);
			continueBtn.draw(g2d);
			leaveBtn.setCenter(screen.getWorldWidth() / 2.0f + 250, screen.getWorldHeight() / 2.0f);
			leaveBtn.draw(g2d);
		}
	}

	@Override
	public final void touchDown(int x, int y)
	{
		if (!paused) {
			// A touch that dismisses the info panel is still handled as control input below.
			if (labelsShown)
				labelsShown = false;
			// Left and right use fixed screen bands (x < 220 and 220..440) rather than sprite hit
			// tests, while jump and shot use containsPoint.
			if (x < 220) {
				leftHeld = true;
				leftBtn.setAlpha(0.75f);
			}
			if (x >= 220 && x < 440) {
				rightHeld = true;
				rightBtn.setAlpha(0.75f);
			}
			if (jumpBtn.containsPoint(x, y)) {
				jumpHeld = true;
				jumpBtn.setAlpha(0.75f);
			}
			// A shot is requested only while the host reports it is armed.
			if (shotBtn.containsPoint(x, y) && game.isArmed()) {
				shotBtn.setAlpha(0.75f);
				game.requestShot();
			}
		} else {
			// While paused, a press only dims the button and plays a sound; the action happens in
			// touchUp over the same button.
			if (continueBtn.containsPoint(x, y)) {
				continueBtn.setAlpha(0.4f);
				SoundManager.playSound("select");
			} else
			if (leaveBtn.containsPoint(x, y)) {
				leaveBtn.setAlpha(0.4f);
				SoundManager.playSound("select");
			}
		}
	}

	@Override
	public final void touchUp(int x, int y)
	{
		if (!paused) {
			// Movement stops only when the release lies more than 100 units left of the jump
			// button's origin x, so lifting a finger over the right-hand buttons keeps left or
			// right held.
			if (x < jumpBtn.origin.x - 100) {
				leftHeld = false;
				rightHeld = false;
			}
			// Releasing the jump button calls releaseJump, as keyUp does for the jump keys.
			if (jumpBtn.containsPoint(x, y)) {
				jumpHeld = false;
				game.releaseJump();
			}
			leftBtn.setAlpha(0.5f);
			rightBtn.setAlpha(0.5f);
			jumpBtn.setAlpha(0.5f);
			shotBtn.setAlpha(0.5f);
		} else {
			continueBtn.setAlpha(1.0f);
			leaveBtn.setAlpha(1.0f);
			if (continueBtn.containsPoint(x, y)) {
				// Held flags are cleared on continue so input held before the pause does not keep
				// moving the player.
				paused = false;
				leftHeld = false;
				rightHeld = false;
				jumpHeld = false;
				game.resume();
			} else
			if (leaveBtn.containsPoint(x, y))
				game.goBack();
		}
	}

	@Override
	public final void touchDragged(int x, int y)
	{
		if (!paused) {
			// Dragging across the 220 boundary switches direction; dragging past 440 keeps
			// whatever flag was last set.
			if (x < 220) {
				leftHeld = true;
				rightHeld = false;
			}
			if (x >= 220 && x < 440) {
				rightHeld = true;
				leftHeld = false;
			}
		}
	}

	// Places the pearl icon named by its texture file in the top status row.
	private void positionPearl(String pearlFile) {
		int pearlY = screen.getWorldHeight() - 90;
		// Matching is by exact file name, and any other name positions nothing.
		if (pearlFile.equals("data/hmi_pearlred_48.png")) {
			pearlRedIcon.setPosition(screen.getWorldWidth() - 570, pearlY);
		} else if (pearlFile.equals("data/hmi_pearlblue_48.png")) {
			pearlBlueIcon.setPosition(screen.getWorldWidth() - 520, pearlY);
		} else if (pearlFile.equals("data/hmi_pearlgreen_48.png")) {
			pearlGreenIcon.setPosition(screen.getWorldWidth() - 470, pearlY);
		}
	}

	@Override
	public void update()
	{
		for (int i = 0; i < 4; i++)
			e_2.d.a(i);

		// Held flags repeat their calls on every update, so pressJump is called each frame until
		// release.
		if (leftHeld)
			game.moveLeft();
		if (rightHeld)
			game.moveRight();
		if (jumpHeld)
			game.pressJump();
		statusHud.refresh(game);
		bulletsHud.refresh(game);
		if (bonusMode)
			clockHud.refresh(game);
		// Slide the bonus label down until it reaches the middle of the screen.
		if (bonusLabel != null && System.currentTimeMillis() - lastBonusTime > 15L && bonusLabel.offsetY > bonusStopY) {
			// The label moves 10 units at most once per 15 ms. From a height of 720 to a stop at
			// 360 that takes 36 steps.
			bonusLabel.offsetY = bonusLabel.offsetY - 10F;
			lastBonusTime = System.currentTimeMillis();
		}
		// swayPhase advances 0.05 per update and is the only input to sway.
		swayPhase += 0.05f;
		sway = (-0.5f + com.badlogic.gdx.math.c.a(swayPhase)) * 20F;
	}

	@Override
	public final void keyDown(int keycode)
	{
		// Either of two key codes pauses the game.
		if (keycode == 4 || keycode == 44) {
			paused = true;
			// The pause screen textures are loaded on first use.
			if (pauseBg == null) {
				pauseBg = new AnimatedSprite("data/hmi_pause_1024.png", 1024);
				leaveBtn = new AnimatedSprite("data/hmi_pause_leave_256.png", 256);
				continueBtn = new AnimatedSprite("data/hmi_pause_continue_256.png", 256);
			}
			// Each press of a pause key calls pause again, even while already paused.
			game.pause();
		}
		// Each direction and jump has two key codes, and the flag stays set until keyUp for one of
		// them.
		if (keycode == 29 || keycode == 21)
			leftHeld = true;
		if (keycode == 32 || keycode == 22)
			rightHeld = true;
		if (keycode == 51 || keycode == 19)
			jumpHeld = true;
		if (keycode == 39)
			game.requestShot();
	}

	@Override
	public final void keyUp(int keycode)
	{
		if (keycode == 29 || keycode == 21)
			leftHeld = false;
		if (keycode == 32 || keycode == 22)
			rightHeld = false;
		if (keycode == 51 || keycode == 19) {
			jumpHeld = false;
			game.releaseJump();
		}
	}

	@Override
	public final void showBonusResult(boolean greenCrate, boolean coins50, boolean bonusCounter)
	{
		// Any one of the three results picks the good music track; only all false picks the bad
		// one.
		if (greenCrate || coins50 || bonusCounter)
			SoundManager.playMusic("music_r_good", false);
		else
			SoundManager.playMusic("music_r_bad", false);
		// Without a green crate the one-part bad-luck label is shown, even when coins50 or
		// bonusCounter is true.
		if (greenCrate) {
			bonusLabel = new TextureLabel(2, screen);
			bonusLabel.addPart("data/label_bonus_left.png", 100);
			bonusLabel.addPart("data/label_bonus_right.png", 100);
			bonusLabel.gap = 70;
		} else {
			bonusLabel = new TextureLabel(1, screen);
			bonusLabel.addPart("data/label_badluck.png", 0);
		}
		// The label starts at the top edge, and update slides it down to bonusStopY.
		bonusLabel.offsetY = screen.getWorldHeight();
		bonusLabel.align = 1;
		// Once created, these icons stay drawn because nothing here clears them.
		if (coins50)
			coins50Icon = new AnimatedSprite("data/label_50coins.png", 512);
		if (bonusCounter)
			bonusWorldIcon = new AnimatedSprite("data/hmi_bonusworld.png", 512);
	}

	@Override
	public final void dispose()
	{
		titleFont.dispose();
		bodyFont.dispose();
	}

	@Override
	public final void onResume()
	{
		// Held flags are cleared on resume so input held before the interruption does not keep
		// acting.
		rightHeld = false;
		leftHeld = false;
		jumpHeld = false;
	}

	@Override
	public final void showInfo(String line0, String line1, String line2, String line3, String line4, String line5)
	{
		labelsShown = true;
		// A "Lang." key selects a localized text block instead of the given lines.
		if (line0.startsWith("Lang.")) {
			int langId = 0;
			if (line0.equals("Lang.COINS"))
				langId = 141;
			else
			if (line0.equals("Lang.CRATES"))
				langId = 142;
			else
			if (line0.equals("Lang.JUMP"))
				langId = 143;
			else
			if (line0.equals("Lang.MONKEY"))
				langId = 144;
			else
			if (line0.equals("Lang.BALL"))
				langId = 145;
			else
			if (line0.equals("Lang.DEPOT"))
				langId = 146;
			else
			if (line0.equals("Lang.SKIP"))
				langId = 147;
			else
			if (line0.equals("Lang.TEMPLE"))
				langId = 148;
			else
			if (line0.equals("Lang.TELGOB"))
				langId = 149;
			else
			if (line0.equals("Lang.JCASTLE"))
				langId = 150;
			// An unknown key leaves labelLines as they were while labelsShown is already true, so
			// the panel shows the previous lines.
			if (langId != 0) {
				// Segments 0..5 of the chosen block fill the six lines in order.
				for (int i = 0; i <= 5; i++)
					labelLines[i] = LocalizedStrings.getSegment(langId, i);

			}
		} else {
			labelLines[0] = line0;
			labelLines[1] = line1;
			labelLines[2] = line2;
			labelLines[3] = line3;
			labelLines[4] = line4;
			labelLines[5] = line5;
		}
	}

	@Override
	public final void setHint(String top, String bottom)
	{
		// Either hint may be null, and draw skips a null one.
		hintTop = top;
		hintBottom = bottom;
	}

	@Override
	public final void setActive(boolean flag)
	{
	}

	@Override
	public final void clearHint()
	{
		hintBottom = null;
		hintTop = null;
	}
	private boolean labelsShown;
	private boolean paused;
	/**
	 * Null until showBonusResult runs; update and draw skip it while null.
	 */
	private TextureLabel bonusLabel;
	private long lastBonusTime;
	private float bonusStopY;
	private boolean leftHeld;
	private boolean rightHeld;
	private boolean jumpHeld;
	private AnimatedSprite leftBtn;
	private AnimatedSprite rightBtn;
	private AnimatedSprite jumpBtn;
	private AnimatedSprite infoPanel;
	/**
	 * These three pause sprites stay null until the first pause key press.
	 */
	private AnimatedSprite pauseBg;
	private AnimatedSprite continueBtn;
	private AnimatedSprite leaveBtn;
	private AnimatedSprite coins50Icon;
	private AnimatedSprite bonusWorldIcon;
	private GameHost game;
	private AnimatedSprite heartIcons[];
	private AnimatedSprite shotBtn;
	private String labelLines[];
	private TextRenderer titleFont;
	private TextRenderer bodyFont;
	private String hintTop;
	private String hintBottom;
	private GameScreen screen;
	private CoinsCounter statusHud;
	private BulletsCounter bulletsHud;
	private ClockLabel clockHud;
	private AnimatedSprite monkeyIcon;
	private AnimatedSprite pearlRedIcon;
	private AnimatedSprite pearlBlueIcon;
	private AnimatedSprite pearlGreenIcon;
	private AnimatedSprite keyIcon;
	/**
	 * Controls whether the clock label is refreshed and drawn.
	 */
	private boolean bonusMode;
}
