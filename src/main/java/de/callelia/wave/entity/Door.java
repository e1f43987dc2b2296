package de.callelia.wave.entity;

import de.callelia.wave.entity.contract.Restorable;

/**
 * Door that can be opened. Therefore we extend from the trigger platform.
 * 
 */
public final class Door extends TriggerPlatform implements Restorable {

    /**
     * Create door and call trigger platform constructor.
     */
    public Door() {
        // Construct door
        super("data/dynamic_door_256.png");
    }

    /**
     * The door can be opened only while the player holds at least one item.
     */
    @Override
    protected boolean canTrigger(final Player player) {
        // Player can open door
        return player.hasHeldItems();
    }

    @Override
    protected void onTrigger(final Player player) {
        // Player has used a key, take it from him
        if (player.heldCount > 0) {
            // This guard keeps the count from going below zero.
            player.heldCount--;
        }
    }

}
