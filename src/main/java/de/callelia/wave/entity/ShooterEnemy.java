package de.callelia.wave.entity;

import com.badlogic.gdx.math.MathUtils;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.Stage;

/**
 * Shooter enemy which fires in the aimed direction.
 * 
 */
public final class ShooterEnemy extends Cannon {
    /**
     * In range.
     */
    private boolean inRange = false;
    /**
     * Last ticked at.
     */
    private long lastShotTime;
    /**
     * Player.
     */
    public Player player = null;
    /**
     * Controller.
     */
    public Stage controller = null;
    /**
     * Aiming.
     */
    private boolean shooting = false;
    /**
     * Aiming angle.
     */
    private float aimAngle = 0;

    @Override
    public boolean update(final Stage controller) {
        // Super update
        super.update(controller);
        // Store controller if required
        if (this.player == null) {
            // Player and controller are stored on the first update and never replaced after that.
            this.player = controller.getPlayer();
        }
        if (this.controller == null) {
            this.controller = controller;
        }
        // Distance to the player
        float playerDistance = controller.getPlayer().position.b(
                this.position);
        if (!this.inRange) {
            // The shooter engages only when the player's origin.x is at most its own, the player's
            // origin.y is less than 20 beyond its own, and the distance is below 100.
            boolean leftToRight = this.player.origin.x <= this.origin.x;
            boolean higher = this.player.origin.y >= this.origin.y + 20.0F;
            // Player came close enough
            if (leftToRight && !higher && playerDistance < 100) {
                // Leaving range and coming back runs advance, setOpponent and focusOn again.
                controller.getPlayer().freeze();
                controller.setOpponent(this);
                controller.focusOn(this.position.x + 400.0F,
                        this.position.y);
                // Shooter is in range now
                this.inRange = true;
            }
        } else {
            // Leave range again
            if (playerDistance >= 100) {
                // Entering and leaving use the same threshold of 100.
                this.inRange = false;
            }
            // Shots are being fired
            if (this.shooting) {
                // Fire at most every 800 ms
                if (System.currentTimeMillis() - this.lastShotTime > 800) {
                    // Next shot can be fired in series
                    this.lastShotTime = System.currentTimeMillis();
                    // Finished shooting
                    this.shooting = false;
                    // Play shot
                    SoundManager.playSound("cshot");
                    // Shoot
                    controller.spawn(893,
                            (int) (position.x + MathUtils.c(this.aimAngle) * 80.0F),
                            (int) (position.y + MathUtils.d(this.aimAngle) * 80.0F),
                            0, this.aimAngle + "," + 1);
                }
            }
        }
        // Always alive
        return true;
    }

    /**
     * Request a shot at the given angle.
     * 
     * @param angle
     *            Shooting angle.
     */
    public void aimAt(final float angle) {
        // Remember shooting angle and active
        this.shooting = true;
        // Each call queues one shot. The shot is fired only while the player is in range, and at
        // most once every 800 ms; a request made out of range waits until the player is in range
        // again.
        this.aimAngle = angle;
    }
}
