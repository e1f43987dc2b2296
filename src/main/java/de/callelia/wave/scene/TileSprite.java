package de.callelia.wave.scene;

import com.badlogic.gdx.graphics.Texture;

/**
 * Mutable tile cell with its layer, steps, scales and texture; all fields are public and set
 * directly.
 */
public final class TileSprite {

	public int tileX, tileY, layer, ticksPerStep;
	public float scaleY;
	public float scale;
	public Texture texture;

	/**
	 * Sets both tile coordinates together and leaves layer, steps, scales and texture as they are.
	 */
	public final void setTile(int tx, int ty) {
		tileX = tx;
		tileY = ty;
	}

}
