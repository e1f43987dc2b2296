/*
 * Receives key codes and touch coordinates for press, release and drag events.
 */
package de.callelia.wave.game;

public interface InputListener {
	void keyDown(int keycode);
	void touchDown(int x, int y);

	void keyUp(int keycode);
	void touchUp(int x, int y);

	void touchDragged(int x, int y);
}
