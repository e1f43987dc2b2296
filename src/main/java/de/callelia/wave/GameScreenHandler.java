package de.callelia.wave;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.utils.Disposable;

/**
 * Contract for one game screen: input callbacks, update and render, plus isActive, isFinished and
 * getStatus to query its state.
 */
public interface GameScreenHandler extends Disposable
{
    void render(l m_spriteBatch);

    boolean isActive();

    boolean keyDown(int value);

    boolean touchMoved(int x, int y);

    boolean touchDown(int x, int y, int pointer, int button);

    boolean isFinished();

    boolean keyUp(int keycode);

    boolean touchUp(int x, int y, int pointer, int button);

    void update();

    String getStatus();
}
