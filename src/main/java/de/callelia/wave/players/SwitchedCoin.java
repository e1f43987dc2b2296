/*
 * 64-pixel sprite usable as Activatable content that never changes. update returns true, and
 * resize centres it on its origin plus half the size.
 */
package de.callelia.wave.players;

import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.Player;
import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

public final class SwitchedCoin extends AnimatedSprite implements Activatable {
    public SwitchedCoin() {
        super("data/dynamic_switchedcoin_64.png", 64);
    }

    @Override
    public final boolean update(final Player player, final Stage stage) {
        return true;
    }

    @Override
    public final void resize(final int size) {
        // For example, origin 10,20 and size 64 gives a centre at 42,52.
        this.setCenter((int) (this.origin.x + size / 2.0f), (int) (this.origin.y + size / 2.0f));
    }
}
