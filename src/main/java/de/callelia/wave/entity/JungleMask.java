package de.callelia.wave.entity;

import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

/**
 * Jungle mask.
 * 
 */
public final class JungleMask extends AnimatedSprite implements Activatable {
    /**
     * Initialize the jungle mask.
     */
    public JungleMask() {
        // Just initialize
        super("data/dynamic_junglemask_256.png", 256);
    }

    /**
     * The mask has no state and is never removed.
     */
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
