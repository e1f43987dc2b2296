package de.callelia.wave.entity;

import com.game.engine.graphics.sprite.AnimatedSprite;
import com.game.engine.graphics.sprite.TileGrid;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

/**
 * Generic base class for an item that can be collected by the player in order
 * to gain some benefit.
 * 
 */
public abstract class Collectible extends AnimatedSprite implements Activatable {
    /**
     * Initialize an animation collectible.
     * 
     * @param tileName
     *            Tile map name.
     * @param tileSize
     *            Sprite size.
     */
    public Collectible(final String tileName, final int tileSize) {
        super(tileName, tileSize);
        // Each constructor ends by resetting the collection state, so a new collectible starts in
        // state 0 with no sound played and no action run.
        resetState();
    }

    /**
     * Initialize an animation collectible.
     * 
     * @param tileName
     *            Tile map name.
     * @param grid
     *            Sprite tile grid.
     */
    public Collectible(final String tileName, final TileGrid grid) {
        // This overload always passes 64 as the sprite size, whatever tile size the grid uses.
        super(tileName, 64, grid);
        resetState();
    }

    /**
     * Item was triggered.
     */
    protected boolean triggered = false;
    /**
     * Collection failed.
     */
    public boolean failed = false;

    /**
     * Method is invoked when the player picks up the collectible.
     * 
     * @param player
     *            Player entity.
     * @param controller
     *            Level controller.
     */
    public abstract void onCollect(Player player, Stage controller);

    /**
     * Last tick time.
     */
    private long lastTickTime;
    /**
     * Ticks passed so far.
     */
    private int ticks;
    /**
     * State.
     */
    protected int state;
    /**
     * Action executed.
     */
    private boolean actionDone;
    /**
     * Effect played.
     */
    protected boolean effectPlayed;

    /**
     * Reset collectible state.
     */
    private void resetState() {
        // Reset values
        this.actionDone = false;
        this.state = 0;
        this.effectPlayed = false;
    }

    /**
     * State 0 waits for the player to come within 50, state 1 plays the sound and runs onCollect
     * once each and then animates, and state 2 returns false so the item is removed.
     */
    @Override
    public boolean update(final Player player, final Stage controller) {
        // Nothing to do while off screen
        if (this.offScreen) {
            // An item off screen stays alive but does not move, fade or react to the player.
            return true;
        }
        // Preset action
        boolean result = true;
        // Execute state
        switch (this.state) {
        case 0: // Trigger
            // Trigger when player in range
            if (!this.triggered
                    && this.position.b(controller.getPlayer().position) < 50.0F) {
                // Remember the time and destroy after a few frames
                this.state = 1;
                // The tick clock starts at the trigger, so the first tick comes more than 30 ms
                // later.
                this.lastTickTime = System.currentTimeMillis();
                this.ticks = 0;
            }
            break;
        case 1: // Effect
            // Play effect sound
            if (!this.effectPlayed) {
                // Play sound according to result
                if (this.failed) {
                    // failed is read only once, on the first update in state 1, so it has to be
                    // set before that update.
                    SoundManager.playSoundAt("fail", this.origin);
                } else {
                    SoundManager.playSoundAt("collect", this.origin);
                }
                // Do not play again
                this.effectPlayed = true;
            }
            // Execute action
            if (!this.actionDone) {
                // actionDone makes sure onCollect runs exactly once, even though state 1 lasts for
                // many updates.
                this.onCollect(player, controller);
                this.actionDone = true;
            }
            // Move item and fade it out
            if (System.currentTimeMillis() - this.lastTickTime > 30) {
                // An update adds at most one tick, however long the frame took, so slow frames
                // stretch the animation.
                this.ticks++;
                this.lastTickTime = System.currentTimeMillis();
            }
            // Destroy delayed
            if (this.ticks > 20) {
                // The item leaves state 1 at 21 ticks, after at least about 630 ms.
                this.state = 2;
            }
            break;
        case 2: // Remove
            // Remove item
            return false;
        default:
            break;
        }
        // Item is flying up and out
        this.moveBy(0, (int) (this.ticks / 3.0F));
        // ticks is 0 until the item is triggered, so an idle item does not move and stays fully
        // opaque. At 20 ticks the item moves by 6 per update and alpha is 1 - 0.96 = 0.04. From 21
        // ticks on, alpha is held at 0.
        this.setAlpha(Math.max(0.0F, 1.0F - this.ticks * 0.048F));
        // Result
        return result;
    }

    /**
     * Once triggered is set, state 0 no longer reacts to the player, so only activate can start
     * the collection.
     */
    public final void trigger() {
        // Stop reacting to the player's proximity
        this.triggered = true;
    }

    /**
     * This skips the proximity check, but the sound and onCollect still run once each in state 1.
     */
    public final void activate() {
        // Start collecting right away
        this.state = 1;
    }

    @Override
    public void resize(final int size) {
        // No adjustment by default
    }
}
