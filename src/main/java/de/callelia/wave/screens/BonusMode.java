package de.callelia.wave.screens;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.utils.Disposable;

import de.callelia.wave.entity.contract.Stage;
import de.callelia.wave.game.GameListener;

/**
 * Game screens are the layers of the GUI screen.
 */
public interface BonusMode extends Disposable {

    /**
     * Updates the screen.
     *
     * @param stage The stage
     * @return The update result
     */
    public boolean update(Stage stage);

    /**
     * Draws this screen.
     *
     * @param batch The sprite batch
     */
    public void draw(l batch);

    /**
     * Called when the screen is touched.
     *
     * @param screenX The X coordinate
     * @param screenY The Y coordinate
     * @return The event result
     */
    public boolean touchDown(int screenX, int screenY);

    /**
     * Called when touch is released.
     *
     * @param screenX The X coordinate
     * @param screenY The Y coordinate
     * @return The event result
     */
    public boolean touchUp(int screenX, int screenY);

    /**
     * Sets the game listener.
     *
     * @param listener The listener
     */
    public void setListener(GameListener listener);

    /**
     * Called when some key was pressed.
     *
     * @param keyCode The key that was pressed
     * @return The event result
     */
    public boolean keyDown(int keyCode);
}
