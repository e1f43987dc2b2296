package de.callelia.wave.core;

/**
 * Views whose camera can follow a point and return to where it was.
 */
public interface ResizableView {
    void focusOn(float x, float y);
    void restoreCamera();
}
