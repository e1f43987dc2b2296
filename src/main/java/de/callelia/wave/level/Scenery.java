/*
 * FILLS A LEVEL'S DECORATION ONCE, ACROSS LEVELWIDTH + 1280 PIXELS. IT PICKS A RANDOM BACKGROUND
 * TILE FOR EACH 96 PIXELS, AND PLACES ONE FISH AND ONE PLANT FOR EACH FULL 1000 PIXELS.
 */
package de.callelia.wave.level;

import com.badlogic.gdx.math.MathUtils;

import de.callelia.wave.core.GameScreen;
import de.callelia.wave.scenery.SwimmingFish;
import de.callelia.wave.scenery.WaterPlants;
import de.callelia.wave.scene.api.TileAtlas;

public final class Scenery {

    int[] tileIndices;
    GameScreen screen;
    TileAtlas config;
    int tileCount;
    public SwimmingFish[] fish;
    public WaterPlants[] plants;

    /*

        CONSTRUCTOR

     */

    public Scenery(GameScreen screen, TileAtlas config, int levelWidth) {
        this.screen = screen;
        this.config = config;
        int width = levelWidth + 1280;

        // 1. BACKGROUND TILES (BOUNDED BY MAP WIDTH)

        tileIndices = new int[(int)Math.ceil(width/96.0)];
        for (int i = 0; i < tileIndices.length; i++) {
            // AN INDEX FROM 204 TO 207, BOTH ENDS INCLUDED.
            tileIndices[i] = MathUtils.random(204, 207);
        }

        // 2. FISH (BOUNDED BY MAP WIDTH)

        fish = new SwimmingFish[width / 1000];
        for (int i = 0; i < fish.length; i++) {
            fish[i] = new SwimmingFish();
            // EACH FISH STAYS WITHIN 500 PIXELS OF ITS 1000-PIXEL SLOT, AT A HEIGHT OF 30 TO 70.
            // EACH COLOUR CHANNEL FALLS BETWEEN 0.6 AND 1.0.
            fish[i].setPosition(i * 1000 + MathUtils.random(-500, 500),
                    MathUtils.random(30, 70));
            fish[i].resize(96);
            fish[i].setColor(0.6f + MathUtils.random(0f, 0.4f),
                    0.6f + MathUtils.random(0f, 0.4f),
                   0.6f + MathUtils.random(0f, 0.4f));
        }

        // 3. WATER PLANTS (BOUNDED BY MAP WIDTH)

        plants = new WaterPlants[width / 1000];
        for (int i = 0; i < plants.length; i++) {
            plants[i] = new WaterPlants();
            plants[i].setPosition(i * 1000 + MathUtils.random(-500, 500), 10.0f);
            plants[i].resize(96);
        }

        // ALWAYS 15.
        tileCount = (int)Math.ceil(13.0) +2;
    }
}
