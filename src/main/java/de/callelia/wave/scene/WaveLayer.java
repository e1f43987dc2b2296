package de.callelia.wave.scene;

import com.badlogic.gdx.graphics.Color;

/**
 * Plain data holder for one wave band: position, offset, speed and the two gradient colors. All
 * fields stay public and mutable.
 */
public final class WaveLayer {

	public float position, offset, speed;

	public Color topColor, bottomColor;

	public WaveLayer(float position, float offset, float speed, Color topColor,
			Color bottomColor) {
		this.position = position;
		this.offset = offset;
		this.speed = speed;
		this.topColor = topColor;
		this.bottomColor = bottomColor;
	}

}
