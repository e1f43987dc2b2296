/*
 * Draws an integer as shadowed text beside an icon placed 100 below the top of the screen.
 * Subclasses supply the value, the texture path and the right inset. init must run before refresh
 * or render: it creates the icon and font, keeps the screen, and caches the first value, the inset
 * and the position. refresh re-reads the value from the host, and render draws the text at the
 * inset, 50 above the icon.
 */
package de.callelia.wave.hud;

import com.badlogic.gdx.graphics.g2d.l;

import de.callelia.wave.core.GameScreen;
import de.callelia.wave.game.GameHost;
import de.callelia.wave.game.TextRenderer;

/**
 * A static HUD element showing a value next to an icon.
 */
public abstract class HudCounter implements Renderable {

	public int value;

	private com.game.engine.graphics.sprite.AnimatedSprite icon;

	private TextRenderer font;

	private GameScreen screen;

	private int y;
	
	protected int rightInset;

	/** Initializes this HUD element. */
  public final void init(GameHost game, GameScreen screen) {
		icon = new com.game.engine.graphics.sprite.AnimatedSprite(getTexturePath(), 64);
		font = new TextRenderer(12);
		this.screen = screen;

		value = getValue(game);
		y = screen.getWorldHeight() - 100;
		rightInset = getRightInset();
		// The icon sits 70 left of the text's x; e.g. with a world width of 1280 and an inset of
		// 120, the icon is placed at x 1090 and the text at 1160.
		icon.setPosition(screen.getWorldWidth() - rightInset - 70, y);
	}

	/** Updates the displayed value. */
  public final void refresh(GameHost game) {
		value = getValue(game);
	}

	@Override
	public final void render(l batch) {
		font.drawTextWithShadow(batch, formatText(String.valueOf(value)), screen.getWorldWidth() - rightInset, y + 50);
		icon.draw(batch);
	}
	
	/**
	 * Subclasses can override this to decorate the number; the default returns it unchanged.
	 */
	protected String formatText(String text) {
		return text;
	}
	
	@Override
	public void c() {
		font.dispose();
	}
	
	protected abstract int getValue(GameHost game);
	
	protected abstract String getTexturePath();
	
	protected abstract int getRightInset();
}
