/*
 * Adds a clock counter to the gameplay HUD: update and draw first run the parent's full behaviour,
 * then refresh or render the extra counter, so it draws last.
 */
package de.callelia.wave.game;

import com.badlogic.gdx.graphics.g2d.l;

import de.callelia.wave.core.GameScreen;
import de.callelia.wave.hud.ClockCounter;

public final class OverlayHmiScreen extends HmiScreen
{
	
	public OverlayHmiScreen(GameHost g, GameScreen s)
	{
		super(g, s);
		overlay = new ClockCounter();
		overlay.init(g, s);
		host = g;
	}

	@Override
	public final void update()
	{
		super.update();
		overlay.refresh(host);
	}

	@Override
	public final void draw(l g2d)
	{
		super.draw(g2d);
		overlay.render(g2d);
	}

	private ClockCounter overlay;
	private GameHost host;
}
