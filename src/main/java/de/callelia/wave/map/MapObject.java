/*
 * Wraps a placed AnimatedSprite with a type id, draw layer and label, and exposes the sprite's
 * coordinates as truncated ints. MapLoader sets layer and label right after construction, and
 * syncSprite caches the position and alpha that getPreviousPosition returns.
 */
package de.callelia.wave.map;

import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.contract.Notifiable;
import de.callelia.wave.scene.api.Countable;

/**
 * A placed map sprite. getType() returns its type so it can be filtered by type range.
 */
public final class MapObject implements Countable {
    public int type;
    public AnimatedSprite sprite;
    public float alpha;
    /**
     * Defaults to 1; MapLoader overwrites it with the sprite's layer, which LayerComparator sorts
     * on.
     */
    public short layer;
    public int zIndex;
    public boolean pooled;
    private String label;
    private com.badlogic.gdx.math.Vector2 previousPosition;

    public MapObject(int type, AnimatedSprite sprite) {
        this.type = type;
        this.sprite = sprite;
        layer = 1;
    }

    /**
     * Caches the sprite position and alpha. getPreviousPosition falls back to the sprite position
     * until this has run.
     */
    public final void syncSprite() {
        previousPosition = sprite.position;
        alpha = sprite.getAlpha();
    }

    public final com.badlogic.gdx.math.Vector2 getPreviousPosition() {
        return previousPosition != null ? previousPosition : new com.badlogic.gdx.math.Vector2(getSpriteX(), getSpriteY());
    }

    @Override
    public final int getType() {
        return type;
    }

    /**
     * Based on the origin, unlike getSpriteX, which uses the position; both casts truncate toward
     * zero.
     */
    public final int getX() {
        return (int) sprite.origin.x;
    }

    public final int getSpriteX() {
        return (int) sprite.position.x;
    }

    public final int getY() {
        return (int) sprite.origin.y;
    }

    public final int getSpriteY() {
        return (int) sprite.position.y;
    }

    public final void setLabel(String label) {
        this.label = label;
        // Notifiable sprites receive the label as a message, so setting it after construction
        // still reaches them.
        if (sprite != null && sprite instanceof Notifiable) {
            ((Notifiable) sprite).onMessage(label);
        }
    }

    @Override
    public final String toString() {
        // Reports getSize as w and frameSize as h.
        return "(type=" + type + " x=" + getX() + " y=" + getY() + " w=" + sprite.getSize() + " h=" + sprite.frameSize + ")";
    }
}
