/*
 * A background tree sprite with a 192-pixel frame; update does nothing, and each call to resize
 * moves it down 3 units, so repeated resizes add up.
 */
package de.callelia.wave.entities;

import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.Player;
import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

public final class Tree extends AnimatedSprite implements Activatable {

    public Tree() {
        super("data/bg_tree1_192.png", 192);
    }

    @Override
    public final boolean update(Player player, Stage stage) {
        return true;
    }

    @Override
    public final void resize(int pos) {
        moveBy(0, -3);
    }

}
