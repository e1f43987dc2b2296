package de.callelia.wave.items;

import de.callelia.wave.entity.Collectible;
import de.callelia.wave.entity.Player;
import de.callelia.wave.entity.contract.Stage;

public final class BadCoin extends Collectible {
    public BadCoin() {
        super("data/dynamic_coinbad_64.png", 64);
        // Marked failed from construction, and collecting it costs a coin instead of awarding
        // anything.
        this.failed = true;
    }

    @Override
    public final void resize(final int size) {
        this.setCenter((int) (this.origin.x + size / 2.0f), (int) (this.origin.y + size / 2.0f));
    }

    @Override
    public final void onCollect(final Player player, final Stage stage) {
        // Runs on every collect; no check here guards against repeated calls.
        stage.removeCoin();
    }
}
