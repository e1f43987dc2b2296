/*
 * Sets the background color and whether ViewportRenderer draws it as a gradient.
 */
package de.callelia.wave.core;

import com.badlogic.gdx.graphics.Color;

public interface Backdrop {
    void setBackground(Color background, boolean useGradient);
}
