/*
 * Shows a fixed 256-pixel hive sprite on layer 0 that ignores the player and stage; update always
 * returns true, which Collectible treats as staying alive, and resize does nothing.
 */
package de.callelia.wave.entity;

import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

/**
 * Monkey hive.
 * 
 */
public final class MonkeyHive extends AnimatedSprite implements Activatable {
    /**
     * Initialize the monkey hive.
     */
    public MonkeyHive() {
        super("data/dynamic_monkey_hive_256.png", 256);
        // Set after the super call, so it overrides any layer the sprite constructor assigned.
        this.layer = 0;
    }

    @Override
    public boolean update(final Player player, final Stage controller) {
        // Always active
        return true;
    }

    @Override
    public void resize(final int size) {
        // Nothing to resize
    }
}
