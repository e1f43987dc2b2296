/*
 * Camera and rendering contract the game draws through: render a frame, centre the camera for a
 * batch, and read the world size, the camera offset and visibility tests. ViewportRenderer
 * implements it.
 */
package de.callelia.wave.core;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Disposable;

public interface GameScreen extends Disposable {
    void renderFrame();
    void drawCentered(l batch);
    int getWorldWidth();
    int getWorldHeight();
    Matrix4 getProjectionMatrix();
    int getCameraX();
    int getCameraY();
    boolean isInsideRect(int x, int y, int w, int h);
    boolean isWithinHorizontal(int vX, int w);
}
