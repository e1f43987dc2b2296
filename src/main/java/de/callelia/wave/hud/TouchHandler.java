/*
 * A renderable element that also receives touch press and release events.
 */
package de.callelia.wave.hud;

public interface TouchHandler extends Renderable {
    boolean touchDown(int x, int y, int pointer, int button);
    boolean touchUp(int x, int y, int pointer, int button);
}
