/*
 * Turns touches and keys into an aim angle for a cannon and fires it. Touches and drags in the
 * middle of the screen set the angle field from the vector between the cannon's on-screen position
 * and the touch point, clamped to 30..90 degrees. Releasing over the right-hand button strip calls
 * cannon.aimAt with that angle. Releasing inside the leave zone hands control back: it notifies
 * the listener, restores the camera and unfreezes the player. Each update copies the complement of
 * the angle into cannon.angle, and draw places the target icon 280 units from the cannon along the
 * angle.
 */
package de.callelia.wave.game;

import com.badlogic.gdx.math.MathUtils;
import com.game.engine.graphics.sprite.AnimatedSprite;
import com.badlogic.gdx.graphics.g2d.l;

import de.callelia.wave.core.GameScreen;
import de.callelia.wave.core.ItemSelectionListener;
import de.callelia.wave.entity.ShooterEnemy;

public final class AimHmi implements GameListener
{
	
	public AimHmi(GameScreen screen, ShooterEnemy cannon, ItemSelectionListener gameListener)
	{
		this.gameListener = gameListener;
		this.cannon = cannon;
		this.screen = screen;
		targetIcon = new AnimatedSprite("data/hmi_target_48.png", 64);
		targetIcon.setCenter(cannon.position.x, cannon.position.y);
		ballIcon = new AnimatedSprite("data/hmi_ball_192.png", 256);
		ballIcon.setCenter(screen.getWorldWidth() - 100, 100);
		ballIcon.setAlpha(0.5F);
		backIcon = new AnimatedSprite("data/hmi_back_192.png", 256);
		backIcon.setCenter(screen.getWorldWidth() - 400, 100);
		backIcon.setAlpha(0.5F);
		// A start of 90 makes update write a cannon angle of 0.
		angle = 90F;
	}

	@Override
	public final void touchDown(int x, int y)
	{
		// The leave zone is tested first, so a touch there dims only the back icon even though its
		// x range is separate from the button strip at width-200 and beyond.
		if (inLeaveZone(x, y)) {
			backIcon.setAlpha(0.25F);
		} else
		if (x >= screen.getWorldWidth() - 200)
			ballIcon.setAlpha(0.25F);
		// Aiming needs x strictly between 180 and width-200, so touches on the far left edge and
		// on the button strip leave the angle unchanged.
		if (x > 180 && x < screen.getWorldWidth() - 200) {
			// Aim angle in degrees from the cannon towards the touch point, clamped to 30..90.
			angle = (float)Math.atan2((x - (cannon.position.x - screen.getCameraX())), (y - (cannon.position.y - screen.getCameraY()))) * 180F / MathUtils.PI;
			// atan2 gets dx first, so 0 degrees points straight up and 90 points straight right.
			// For example, dx=100 and dy=100 give 45, and a touch left of the cannon gives a
			// negative value that clamps to 30.
			angle = Math.max(30F, Math.min(90F, angle));
		}
	}

	@Override
	public final void touchUp(int x, int y)
	{
		backIcon.setAlpha(0.5F);
		ballIcon.setAlpha(0.5F);
		// Both icons return to half alpha before the release is handled, whichever zone it falls
		// in. A release in the leave zone notifies the listener with 0 and null before the camera
		// and player are restored.
		if (inLeaveZone(x, y)) {
			gameListener.onItemSelected(0, null);
			cannon.controller.restoreCamera();
			cannon.player.unfreeze();
		} else
		if (x >= screen.getWorldWidth() - 200)
			cannon.aimAt(angle);
	}

	@Override
	public final void touchDragged(int x, int y)
	{
		// Unlike touchDown, a drag has no lower x bound, so dragging near the left edge still
		// aims.
		if (x < screen.getWorldWidth() - 200) {
			angle = (float)Math.atan2((x - (cannon.position.x - screen.getCameraX())), (y - (cannon.position.y - screen.getCameraY())))
					* 180F / MathUtils.PI;
			angle = Math.max(30F, Math.min(90F, angle));
		}
	}

	@Override
	public final void keyDown(int keycode)
	{
		// Each of the first two key codes steps the angle by 10 degrees per press, and the third
		// fires with the current angle.
		if (keycode == 49) {
			angle += 10F;
		} else
		if (keycode == 38) {
			angle -= 10F;
		} else
		if (keycode == 39)
			cannon.aimAt(angle);
	}

	@Override
	public final void keyUp(int keycode)
	{
	}

	@Override
	public final void draw(l g2d)
	{
		// Offsets use the cannon's position minus the camera, the same screen-space origin the
		// touch handlers measure from.
		float x1 = (cannon.position.x - screen.getCameraX())
				+ com.badlogic.gdx.math.c.c(angle)
				* 280F;
		float y1 = (cannon.position.y - screen.getCameraY())
				+ com.badlogic.gdx.math.c.d(angle)
				* 280F;
		targetIcon.setCenter(x1, y1);
		targetIcon.draw(g2d);
		backIcon.draw(g2d);
		ballIcon.draw(g2d);
	}

	/**
	 * The zone is a box around the back icon, which is centred at width-400, 100. With a width of
	 * 1280 it spans x 790..1020 and y below 200.
	 */
	private boolean inLeaveZone(int x, int y)
	{
		return x >= screen.getWorldWidth() - 490 && x <= screen.getWorldWidth() - 260 && y < 200;
	}

	@Override
	public final void showBonusResult(boolean flag, boolean flag1, boolean flag2)
	{
	}

	@Override
	public final void dispose()
	{
	}

	@Override
	public final void update()
	{
		// The stored angle is measured from vertical, so the cannon gets its complement: 90 gives
		// 0 and 30 gives 60.
		cannon.angle = 90F - angle;
	}

	@Override
	public final void onResume()
	{
	}

	@Override
	public final void showInfo(String line0, String line1, String line2, String line3, String line4, String line5)
	{
	}

	@Override
	public final void setActive(boolean flag)
	{
	}

	@Override
	public final void setHint(String top, String bottom)
	{
	}

	@Override
	public final void clearHint()
	{	
	}

	private AnimatedSprite targetIcon;
	private AnimatedSprite ballIcon;
	private AnimatedSprite backIcon;
	private ItemSelectionListener gameListener;
	private ShooterEnemy cannon;
	/**
	 * Aim angle in degrees from straight up, shared by the touch, key, update and draw paths.
	 */
	private float angle;
	private GameScreen screen;
}
