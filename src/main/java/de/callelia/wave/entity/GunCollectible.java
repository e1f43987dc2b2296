package de.callelia.wave.entity;

import de.callelia.wave.entity.contract.Stage;

/**
 * Gun collectible, when picked up player will have a gun.
 * 
 */
public final class GunCollectible extends Collectible {

    /**
     * Initialize gun collectible.
     */
    public GunCollectible() {
        super("data/dynamic_gun_64.png", 64);
    }

    @Override
    public boolean update(final Player player, final Stage controller) {
        // Super update
        return super.update(player, controller);
    }

    /**
     * The item is centred on the tile. With origin 128 and size 64, the centre is at 160.
     */
    @Override
    public void resize(final int size) {
        // Center on the tile
        this.setCenter((int) (this.origin.x + (size / 2.0F)),
                (int) (this.origin.y + (size / 2.0F)));
    }

    @Override
    public void onCollect(final Player player, final Stage controller) {
        // Pick up gun
        player.armed = true;
        // Refresh the frame while in the first strip
        if (player.currentStrip == 0) {
            // Only strip 0 gets its frame replaced right away. In any other strip, armed is set
            // but the frame is left unchanged.
            player.setStrip(player.idleStrip());
        }
    }
}
