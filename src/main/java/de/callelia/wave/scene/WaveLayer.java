package de.callelia.wave.scene;

import com.badlogic.gdx.graphics.Color;

/**
 * Plain data holder for one wave band: the springs' dampening, tension and spread and the two gradient colors. All
 * fields stay public and mutable.
 */
public final class WaveLayer {

	public float dampening, tension, spread;

	public Color topColor, bottomColor;

	public WaveLayer(float dampening, float tension, float spread, Color topColor,
			Color bottomColor) {
		this.dampening = dampening;
		this.tension = tension;
		this.spread = spread;
		this.topColor = topColor;
		this.bottomColor = bottomColor;
	}

}
