/*
 * A second decorative flower sprite, also with a 128-pixel frame, whose update always returns true
 * and whose resize leaves it unchanged.
 */
package de.callelia.wave.entities;

import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.Player;
import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

public final class Flower2 extends AnimatedSprite implements Activatable {

    public Flower2() {
        super("data/dynamic_flower2_128.png", 128);
    }

    @Override
    public final boolean update(Player player, Stage stage) {
        return true;
    }

    @Override
    public final void resize(int pos) {
    }
}
