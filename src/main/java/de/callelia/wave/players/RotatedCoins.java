/*
 * Plain 96-pixel sprite that can serve as Activatable content. update does nothing and returns
 * true, and resize centres it on its origin plus half the given size.
 */
package de.callelia.wave.players;

import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.Player;
import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

public final class RotatedCoins extends AnimatedSprite implements Activatable {
    public RotatedCoins() {
        super("data/dynamic_rotatedcoins_96.png", 96);
    }

    @Override
    public final boolean update(final Player player, final Stage stage) {
        return true;
    }

    @Override
    public final void resize(final int size) {
        // For example, origin 0,0 and size 96 gives a centre at 48,48.
        this.setCenter((int) (this.origin.x + size / 2.0f), (int) (this.origin.y + size / 2.0f));
    }
}
