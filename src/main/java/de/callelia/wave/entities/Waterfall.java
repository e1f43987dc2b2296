package de.callelia.wave.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.MathUtils;

import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.core.GameScreen;
import de.callelia.wave.entity.Player;
import de.callelia.wave.entity.contract.Stage;

/**
 * Moving liquid whose top edge follows the stage surface height, with drops spawned along that
 * edge while the surface lies inside the area.
 */
public final class Waterfall extends LiquidSurface {

    private AnimatedSprite[] drops;
    private float surfaceY;
    private boolean submerged;
    private boolean needsInit = false;

    public Waterfall(String size, GameScreen camera) {
        super(size, camera);
        layer = 2;
    }

    @Override
    protected final String getTopTexturePath() {
        return "data/dynamic_waterfall_256.png";
    }

    @Override
    protected final String getBackTexturePath() {
        return "data/dynamic_waterfallbg_256.png";
    }

    @Override
    protected final float getBackColorBottom() {
        return Color.toFloatBits(0, 134, 205, 60);
    }

    @Override
    protected final float getBackColorTop() {
        return Color.toFloatBits(150, 150, 150, 50);
    }

    @Override
    protected final float getFrontColorTop() {
        return Color.toFloatBits(255, 255, 255, 90);
    }

    @Override
    protected final float getFrontColorBottom() {
        return Color.toFloatBits(190, 190, 190, 90);
    }

    @Override
    protected final float getSpeed() {
        return 2.2f;
    }

    @Override
    protected final boolean isStill() {
        return false;
    }

    /**
     * 0 until the first update computes it.
     */
    @Override
    protected final float getSurfaceY() {
        return surfaceY;
    }

    @Override
    public final void draw(l batch) {
        super.draw(batch);

        if (drops != null) {
            for (int i = 0; i < drops.length; i++) {
                drops[i].draw(batch);
            }
        }
    }

    @Override
    public final boolean update(Player player, Stage stage) {
        // When off screen, nothing runs, including the wave offset and region registration in
        // super.update.
        if (offScreen) return true;
        // Drops are created only after onMessage sets needsInit, three per tile wide.
        if (needsInit) {
            needsInit = false;
            drops = new AnimatedSprite[tilesWide * 3];
            for (int i = 0; i < drops.length; i++) {
                drops[i] = new AnimatedSprite("data/dynamic_waterfallpart_64.png", 64);
                resetDrop(i);
            }
        }

        // Sampled at the horizontal center and never below origin.y. For example, 4 tiles at x 100
        // sample x 292.
        surfaceY = Math.max(origin.y, stage.getSurfaceHeight((int) origin.x + tilesWide * 96 / 2));
        // True when the area's top edge lies above the surface, i.e. the surface cuts through the
        // area.
        submerged = origin.y + tilesHigh * 96 > surfaceY;

        for (int i = 0; i < drops.length; i++) {
            // Faded drops respawn only while submerged; otherwise they stay at alpha 0 until
            // submerged again.
            if (drops[i].getAlpha() < 0.05f) {
                if (submerged) {
                    resetDrop(i);
                } else {
                    drops[i].setAlpha(0f);
                }
            } else {
                // Drifts 0 or 1 unit times facing sideways and rises 1 to 2 units per update
                // while fading.
                drops[i].moveBy(MathUtils.random(0, 1) * drops[i].facing, MathUtils.random(1, 2));
                drops[i].fadeOut();
                drops[i].growScale();
            }
        }

        return super.update(player, stage);
    }

    /**
     * Alpha 0.3 to 0.9, x anywhere across the width, y up to 10 below the surface, scale 0.1 to
     * 0.3. facing is only ever set to -1 here, so a drop keeps it on later resets.
     */
    private void resetDrop(int i) {
        drops[i].setAlpha(MathUtils.random(0.3f, 0.9f));
        drops[i].setCenter(
                origin.x + MathUtils.random(0, tilesWide * 96),
                surfaceY - MathUtils.random(0, 10));
        drops[i].setScale(MathUtils.random(0.1f, 0.3f));
        if (MathUtils.random(0, 1) == 1) {
            drops[i].facing = -1;
        }
    }

    /**
     * A resize also rebuilds the drops on the next update, sized to the new width.
     */
    @Override
    public final void onMessage(String message) {
        super.onMessage(message);
        needsInit = true;
    }
}
