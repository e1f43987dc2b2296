package de.callelia.wave.entity;

import com.badlogic.gdx.math.MathUtils;

import de.callelia.wave.entity.contract.Stage;

/**
 * Heart collectible, provides a life point.
 * 
 */
public final class Heart extends Collectible {

    /**
     * Initialize heart collectible.
     */
    public Heart() {
        super("data/dynamic_heart_64.png", 64);
    }

    /**
     * Bob phase.
     */
    private float bobPhase = 0.0F;

    @Override
    public boolean update(final Player player, final Stage controller) {
        // Advance the phase and scale with it
        bobPhase += 0.08F;
        // The phase wraps from pi to -pi. One full cycle takes about 2 * pi / 0.08, which is
        // roughly 79 updates.
        if (bobPhase >= Math.PI) {
            bobPhase = -(float) Math.PI;
        }
        float scale = 1.0F - MathUtils.a(bobPhase) * 0.15F;
        this.setScale(scale);
        // Super update
        return super.update(player, controller);
    }

    @Override
    public void onCollect(final Player player, final Stage controller) {
        // Provide a life point
        if (player.lives < 10) {
            player.lives++;
        }
    }

    @Override
    public void resize(final int size) {
        // Center on the tile
        this.setCenter((int) (this.origin.x + (size / 2.0F)),
                (int) (this.origin.y + (size / 2.0F)));
    }
}
