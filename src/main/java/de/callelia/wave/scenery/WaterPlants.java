package de.callelia.wave.scenery;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.MathUtils;
import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.Player;
import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

/**
 * One or several plants under the water's surface.
 */
public final class WaterPlants extends AnimatedSprite implements Activatable {

    // Dimensions
    private int[] widthTable = new int[] { 128, 128, 64, 64, 64, 64, 128 };

    // Plants
    private AnimatedSprite[] plants;
    /**
     * Each plant has its own sway phase, kept within -PI..PI, so the plants do not move in step.
     */
    private float[] swayPhases;
    /**
     * Stored per plant because reposition needs the half width to center it on origin.
     */
    private int[] plantWidths;

    /**
     * Initializes a new instance of this class.
     */
    public WaterPlants() {
        // Call the constructor of the super class
        super(
                "data/none.png",
                32
        );

        // Generate random amount of plants
        int amount = MathUtils.random(1, 3);
        // 1 to 3 plants; all three arrays share this length and index.
        plants = new AnimatedSprite[amount];
        swayPhases = new float[amount];
        plantWidths = new int[amount];

        // Generate the plants
        for (int i = 0; i < plants.length; i++) {
            // Get a random texture name
            int index = MathUtils.random(0, 5);
            // index is 0..5, so only the first six widthTable entries are ever read. Texture and
            // width come from the same index, so they stay paired.
            String textureName =
                    (index + 1) == 1 ? "data/dynamic_waterplant1.png" :
                    (index + 1) == 2 ? "data/dynamic_waterplant2.png" :
                    (index + 1) == 3 ? "data/dynamic_waterplant3.png" :
                    (index + 1) == 4 ? "data/dynamic_waterplant5.png" :
                    (index + 1) == 5 ? "data/dynamic_waterplant6.png" :
                            "data/dynamic_waterplant7.png";

            // Create the sprite
            plants[i] = new AnimatedSprite(
                    textureName,
                    widthTable[index]
            );

            // Remember the width
            plantWidths[i] = widthTable[index];

            // Half of the width
            plants[i].setPivot((float)plantWidths[i] / 2f, 0);

            // Make it visible
            plants[i].setAlpha(1.0f);

            // Set the phase
            swayPhases[i] = MathUtils.random(-MathUtils.PI, MathUtils.PI);
        }
    }

    /**
     * Drawn from last to first, so plant 0 ends up on top.
     */
    @Override
    public void draw(l batch) {
        // Draw all plants
        for (int i = plants.length - 1; i >= 0; i--) {
            plants[i].draw(batch);
        }
    }

    @Override
    public boolean update(Player worm, Stage stage) {
        if (!offScreen) {
            // Perform swaying
            for (int i = 0; i < plants.length; i++) {
                // Angle is 16 times a(...) of the phase. Scale shrinks only while that value is
                // positive, by a tenth of it.
                plants[i].setAngle(MathUtils.a(swayPhases[i]) * 16f);
                plants[i].setScale(1.0f - (0.1f * Math.max(0, MathUtils.a(swayPhases[i]))));

                // A random step of 0.01 to 0.03 per update makes one swing last roughly 210 to 630
                // updates. Wrapping at PI keeps the phase in the range it was seeded with.
                swayPhases[i] += MathUtils.random(0.01f, 0.03f);
                if (swayPhases[i] > MathUtils.PI) {
                    swayPhases[i] = -MathUtils.PI;
                }
            }
        }

        return true;
    }

    @Override
    public void resize(int tileSize) {
        // Set coordinates
        for (int i = 0; i < plants.length; i++) {
            // Shifted left by half the texture width so the plant is centered on origin, and 10
            // units lower in y.
            plants[i].setPosition(
                    origin.x - (float)plantWidths[i] / 2.0f,
                    origin.y - 10f
            );
        }
    }
}
