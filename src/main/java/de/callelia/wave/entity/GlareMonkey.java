package de.callelia.wave.entity;

import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

/**
 * A monkey sitting in a glared circle.
 * 
 */
public final class GlareMonkey extends Collectible implements Activatable {
    /**
     * Initialize the monkey.
     */
    public GlareMonkey() {
        super("data/dynamic_monkey_64.png", 64);
        // Setup rotating glare
        glare = new AnimatedSprite("data/dynamic_glare_128.png", 128);
        // The glare is half transparent while the monkey waits. Once the state leaves 0, update
        // sets its alpha to 0.
        glare.setAlpha(0.5F);
        // Initial time
        this.lastSpinTime = System.currentTimeMillis();
    }

    /**
     * Glare animation.
     */
    private AnimatedSprite glare;

    /**
     * Update angle time.
     */
    private long lastSpinTime = 0;
    /**
     * Glare spinning angle.
     */
    private float glareAngle = 0.0F;

    @Override
    public boolean update(final Player player, final Stage controller) {
        // Set glare position
        glare.setCenter(this.position.x, this.position.y);
        // Remove glare after fade out has started
        if (this.state != 0) {
            // Alpha to zero
            glare.setAlpha(0.0F);
        }
        // Spin the glare
        if (System.currentTimeMillis() - this.lastSpinTime > 20) {
            // Next calculation
            this.lastSpinTime = System.currentTimeMillis();
            // Add one and a half degrees
            this.glareAngle += 1.5F;
            // The angle grows by 1.5 degrees at most once every 20 ms. After 240 steps it reaches
            // 360, which is drawn once before the angle goes back to 0.
            glare.setAngle(this.glareAngle);
            if (this.glareAngle > 359.0F) {
                this.glareAngle = 0.0F;
            }
        }
        // Super update
        return super.update(player, controller);
    }

    /**
     * resize marks the effect as played, so the base class sound is skipped. After a resize, only
     * the monkey sound from onCollect plays.
     */
    @Override
    public void resize(final int size) {
        // Center on the tile
        this.setCenter((int) (this.origin.x + (size / 2.0F)),
                (int) (this.origin.y + (size / 2.0F)));
        // Do not play effect
        this.effectPlayed = true;
    }

    /**
     * The glare is drawn first, so the monkey appears on top of it.
     */
    @Override
    public void draw(final com.badlogic.gdx.graphics.g2d.l batch) {
        // Draw glare animation
        glare.draw(batch);
        // Draw super
        super.draw(batch);
    }

    @Override
    public void onCollect(final Player player, final Stage controller) {
        // Play sound
        SoundManager.playSound("monkey");
        // Notify the stage
        controller.onMonkeyCollected();
    }
}
