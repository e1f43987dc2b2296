/*
 * A statue sprite that never changes after construction: resize does nothing and update returns
 * true on every call, whatever the player or stage.
 */
package de.callelia.wave.entity;

import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

/**
 * Statue idle decoration.
 */
public final class Statue1 extends AnimatedSprite implements Activatable {

    public Statue1() {
        super("data/dynamic_statue1_256.png", 256);
    }

    @Override
    public final void resize(int slotIndex) {
        // no-op
    }

    @Override
    public final boolean update(Player player, Stage stage) {
        return true;
    }
}
