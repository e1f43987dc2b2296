/*
 * Keeps MenuItems in insertion order and passes each touch and render call to every one of them in
 * that order. Both touch methods always return false and ignore what the children return, so a hit
 * on one item still reaches the others.
 */
package de.callelia.wave.hud;

import com.badlogic.gdx.graphics.g2d.l;

import java.util.ArrayList;

/**
 * A group of {@link MenuItem}s.
 */
public final class HudGroup implements TouchHandler {

	private ArrayList<MenuItem> children;

	public HudGroup() {
		children = new ArrayList<MenuItem>();
	}

	public void add(MenuItem item) {
		children.add(item);
	}

	/**
	 * Every child receives the event, including hidden ones, which decide for themselves whether
	 * to react.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		for (int i = 0; i < children.size(); i++)
			children.get(i).touchDown(x, y, pointer, button);
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		for (int i = 0; i < children.size(); i++)
			children.get(i).touchUp(x, y, pointer, button);
		return false;
	}

	@Override
	public void render(l batch) {
		for (int i = 0; i < children.size(); i++)
			children.get(i).render(batch);
	}

	@Override
	public void c() {
		// ignore
	}
}
