/*
 * Collectible clock: collecting it calls stage.addTime once, and resize keeps it centred on its
 * origin plus half the new size.
 */
package de.callelia.wave.items;

import de.callelia.wave.entity.Collectible;
import de.callelia.wave.entity.Player;
import de.callelia.wave.entity.contract.Stage;

public final class ClockPickup extends Collectible {
    public ClockPickup() {
        super("data/dynamic_clock_64.png", 64);
    }

    @Override
    public final void resize(final int size) {
        // For example, origin 100,100 and size 64 gives a centre at 132,132.
        this.setCenter((int) (this.origin.x + size / 2.0f), (int) (this.origin.y + size / 2.0f));
    }

    @Override
    public final void onCollect(final Player player, final Stage stage) {
        stage.addTime();
    }
}
