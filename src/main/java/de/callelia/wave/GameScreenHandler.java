package de.callelia.wave;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.utils.Disposable;

/**
 * Contract for one game screen: input callbacks, update and render, plus isDone, isFailed and
 * getStatus to query its state.
 */
public interface GameScreenHandler extends Disposable
{
    void render(l batch);

    boolean isDone();

    boolean keyDown(int keycode);

    boolean touchMoved(int x, int y);

    boolean touchDown(int x, int y, int pointer, int button);

    boolean isFailed();

    boolean keyUp(int keycode);

    boolean touchUp(int x, int y, int pointer, int button);

    void update();

    String getStatus();
}
