/*
 * Holds a zone's type and integer rectangle, truncating the float position and size passed in.
 */
package de.callelia.wave.map;

import com.badlogic.gdx.math.j;

import de.callelia.wave.scene.api.Countable;

/**
 * A rectangular area of one zone type. getType() returns the type for range filtering.
 */
public final class Zone implements Countable {
    public int type;
    public int x;
    public int y;
    public int width;
    public int height;
    private j minCorner;
    private j maxCorner;
    private com.badlogic.gdx.math.a.a area;

    public Zone(int type, com.badlogic.gdx.math.Vector2 position, com.badlogic.gdx.math.Vector2 size) {
        this.type = type;
        x = (int)position.x;
        y = (int)position.y;
        width = (int)size.x;
        height = (int)size.y;
        // Corners come from the truncated values with a third component of 0: position (192,96)
        // with size 96 gives (192,96,0) and (288,192,0).
        minCorner = new j(x, y, 0.0F);
        maxCorner = new j(x + width, y + height, 0.0F);
        area = new com.badlogic.gdx.math.a.a(minCorner, maxCorner);
    }

    @Override
    public final int getType() {
        return type;
    }
}
