/*
 * Single-method contract for objects that render themselves onto the l passed to draw.
 */
package com.game.engine.graphics;

import com.badlogic.gdx.graphics.g2d.l;

public interface Drawable
{
	public abstract void draw(l batch);
}
