/*
 * Image button that dims to 0.4 alpha when touched and calls its ClickHandler when a touch is
 * released inside the sprite. Press and release are checked separately, so a release inside the
 * sprite clicks even if the press began elsewhere. A hidden button ignores touches and is not
 * drawn. text is only stored for handlers to read and is never drawn here.
 */
package de.callelia.wave.hud;

import com.badlogic.gdx.graphics.g2d.l;

import de.callelia.wave.audio.SoundManager;

/**
 * A button with image content.
 */
public final class MenuButton implements MenuItem {

	private int size;

	private com.game.engine.graphics.sprite.AnimatedSprite sprite;
	private ClickHandler handler;
	private boolean pressed;

	public boolean visible;
	public String text;

	private MenuButton(String texture, int centerX, int centerY, int size, ClickHandler handler) {
		this.size = size;
		this.handler = handler;

		sprite = new com.game.engine.graphics.sprite.AnimatedSprite(texture, size);
		sprite.setCenter(centerX, centerY);

		pressed = false;
		visible = true;
	}

	/**
	 * Delegates to the private constructor; the trailing byte is not used.
	 */
	public MenuButton(String texture, int centerX, int centerY, int size, ClickHandler handler, byte unused) {
		this(texture, centerX, centerY, size, handler);
	}

	@Override
	public void setText(String text) {
		this.text = text;
	}

	@Override
	public void hide() {
		this.visible = false;
	}

	@Override
	public String getText() {
		return text;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (visible && sprite.containsPoint(x, y)) {
			if (!pressed)
				SoundManager.playSound("select");

			// Dims the sprite on each touch-down inside it; touchUp restores full alpha.
			sprite.setAlpha(0.4f);
		}

		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (visible) {
			// Alpha is restored on any release while visible, even outside the sprite, so dragging
			// off the button undims it without clicking.
			sprite.setAlpha(1.0f);

			if (sprite.containsPoint(x, y)) {
				handler.onClick(this);
			}
		}
		return false;
	}

	@Override
	public void render(l batch) {
		if (visible) {
			// Resets the batch tint so the sprite is not drawn with colour left over from earlier
			// drawing.
			batch.a(1, 1, 1, 1);
			sprite.draw(batch);
		}
	}

	@Override
	public void c() {
		// ignore
	}

}
