/*
 * Bundles drawing, disposal, game services and input callbacks with activation, update and resume
 * hooks into one listener contract.
 */
package de.callelia.wave.game;

import com.badlogic.gdx.utils.Disposable;
import com.game.engine.graphics.Drawable;
import de.callelia.wave.core.GameServices;

public interface GameListener extends Drawable, Disposable, GameServices, InputListener {

	void setActive(boolean activate);

	void update();

	void onResume();
}
