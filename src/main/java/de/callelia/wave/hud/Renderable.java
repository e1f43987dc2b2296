package de.callelia.wave.hud;

import com.badlogic.gdx.utils.Disposable;

/**
 * Interface that every element which is shown to the user has to implement.
 */

public interface Renderable extends Disposable {
    /**
     * Renders the element through the given batch.
     *
     * @param batch batch used to render the element
     */
    void render(com.badlogic.gdx.graphics.g2d.l batch);
}
