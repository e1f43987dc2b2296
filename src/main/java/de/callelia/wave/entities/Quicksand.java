/*
 * A still liquid surface with quicksand textures, whose meshes are built once in resize at
 * origin.y. The back colors run between gray (150) and white (255) at alpha 80, and the front
 * colors do the same at alpha 160. At speed 1, the texture offset advances by 0.005 per 10 ms
 * step.
 */
package de.callelia.wave.entities;

import com.badlogic.gdx.graphics.Color;

import de.callelia.wave.core.GameScreen;

public final class Quicksand extends LiquidSurface {

    public Quicksand(String size, GameScreen camera) {
        super(size, camera);
    }

    @Override
    protected final String getTopTexturePath() {
        return "data/dynamic_quicksand_256.png";
    }

    @Override
    protected final String getBackTexturePath() {
        return "data/dynamic_quicksandbg_256.png";
    }

    @Override
    protected final float getBackColorBottom() {
        return Color.toFloatBits(255, 255, 255, 80);
    }

    @Override
    protected final float getBackColorTop() {
        return Color.toFloatBits(150, 150, 150, 80);
    }

    @Override
    protected final float getFrontColorTop() {
        return Color.toFloatBits(255, 255, 255, 160);
    }

    @Override
    protected final float getFrontColorBottom() {
        return Color.toFloatBits(150, 150, 150, 160);
    }

    @Override
    protected final float getSpeed() {
        return 1f;
    }

    @Override
    protected final boolean isStill() {
        return true;
    }
}
