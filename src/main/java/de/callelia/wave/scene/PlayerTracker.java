/*
 * Keeps a player with a bounds value built from the player's origin and the given width and
 * height, plus a separate position that starts at zero and that copyPosition writes into a
 * caller's vector; draw does nothing.
 */
package de.callelia.wave.scene;

import com.badlogic.gdx.graphics.g2d.l;
import com.game.engine.graphics.Drawable;
import de.callelia.wave.entity.Player;

/**
 * Holds the view bounds and the position belonging to a player.
 */
public final class PlayerTracker implements Drawable {
    public com.badlogic.gdx.math.h bounds;
    public com.badlogic.gdx.math.Vector2 position;
    public Player player;

    public PlayerTracker(Player player, int width, int height) {
        // A null player is refused with a RuntimeException before any field is set.
        if (player == null) {
            throw new RuntimeException("Player may not be null");
        }

        this.player = player;
        bounds = new com.badlogic.gdx.math.h(player.origin.x, player.origin.y, width, height);
        this.position = new com.badlogic.gdx.math.Vector2(0, 0);
    }

    @Override
    public final void draw(l batch) {
    }

    public final void copyPosition(com.badlogic.gdx.math.Vector2 dest) {
        dest.x = position.x;
        dest.y = position.y;
    }
}
