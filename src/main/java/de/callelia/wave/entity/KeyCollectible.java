package de.callelia.wave.entity;

import de.callelia.wave.entity.contract.Stage;

/**
 * Key to be used to open doors.
 * 
 */
public final class KeyCollectible extends Collectible {
    /**
     * Initialize key.
     */
    public KeyCollectible() {
        super("data/dynamic_key_64.png", 64);
    }

    @Override
    public void resize(final int size) {
        // Center on the tile
        this.setCenter((int) (this.origin.x + (size / 2.0F)),
                (int) (this.origin.y + (size / 2.0F)));
    }

    /**
     * Each key raises the count by one, with no upper limit. Door takes one key back per opening.
     */
    @Override
    public void onCollect(final Player player, final Stage controller) {
        // Player holds item
        player.heldCount++;
    }

}
