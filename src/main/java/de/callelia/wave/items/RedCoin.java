/*
 * Animated coin, eight frames on a 4 by 2 grid; collecting it calls stage.addPoints three times,
 * and resize centres it on its origin plus half the size.
 */
package de.callelia.wave.items;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;

import de.callelia.wave.entity.Collectible;
import de.callelia.wave.entity.Player;
import de.callelia.wave.entity.contract.Stage;

public final class RedCoin extends Collectible {
    public RedCoin() {
        super("data/dynamic_coinred_64_anim.png", new TileGrid(4, 2, 64));
        this.addStrip(new AnimStrip(0, 0, 7, 0.3f));
        this.setStrip(0);
    }

    @Override
    public final void resize(final int size) {
        this.setCenter((int) (this.origin.x + size / 2.0f), (int) (this.origin.y + size / 2.0f));
    }

    @Override
    public final void onCollect(final Player player, final Stage stage) {
        // Three separate calls, so one red coin counts as three addPoints calls.
        stage.addPoints();
        stage.addPoints();
        stage.addPoints();
    }
}
