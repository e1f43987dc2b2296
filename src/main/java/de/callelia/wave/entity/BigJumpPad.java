package de.callelia.wave.entity;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.AnimatedSprite;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.physics.box2d.Body;

import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

/**
 * Simple scripted jump pad.
 * 
 */
public final class BigJumpPad extends AnimatedSprite implements Activatable {
    /**
     * Initialize jump pad.
     */
    public BigJumpPad() {
        // Initialize sprite
        super("data/dynamic_jumpbox_128_anim.png", 128, new TileGrid(4, 2, 128));
        // Create strip
        this.addStrip(new AnimStrip(0, 0, 5, 0.2F));
        this.setStrip(0);
    }

    /**
     * The window on the pad runs from origin.x + 20 to origin.x + size - 40, so a size of 128
     * gives +20 to +88.
     */
    @Override
    public boolean update(final Player player, final Stage controller) {
        // Test whether the player is on the pad
        if (!this.offScreen && player.position.x > origin.x + 20
                && player.position.x < origin.x + getSize() - 40
                && player.origin.y > origin.y - 10 && player.origin.y < origin.y + 30) {
            // Player hit jump pad
            final Body body = (Body) player.properties.get("body");
            // There is no cooldown, so this runs on every update while the player stays inside the
            // window.
            body.c(0.0F, -body.c().y * body.f() + 12.5F);
            // Prevent loads of extra jump
            player.jumpCount = 0;
        }
        // The pad is never removed.
        return true;
    }

    @Override
    public void resize(final int size) {
        // Nothing to resize
    }
}
