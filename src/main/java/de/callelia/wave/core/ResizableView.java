package de.callelia.wave.core;

/**
 * Views that react to size changes and can return to their start state.
 */
public interface ResizableView {
    void resize(float x, float y);
    void reset();
}
