/*
 * Implements each listener callback shown here with an empty body, so a holder can keep a non-null
 * listener that ignores all input, drawing, updates and text requests.
 */
package de.callelia.wave.game;

import com.badlogic.gdx.graphics.g2d.l;

public final class NullHudListener implements GameListener
{
	public NullHudListener()
	{
	}

	@Override
	public final void touchDown(int i, int j)
	{
	}

	@Override
	public final void touchUp(int i, int j)
	{
	}

	@Override
	public final void keyDown(int i)
	{
	}

	@Override
	public final void keyUp(int i)
	{
	}

	@Override
	public final void draw(l g2d)
	{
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
	}

	@Override
	public final void touchDragged(int x, int y)
	{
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
	public final void setActive(boolean active)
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
}
