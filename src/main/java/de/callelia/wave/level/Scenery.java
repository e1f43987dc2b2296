package de.callelia.wave.level;

import com.badlogic.gdx.math.MathUtils;

import de.callelia.wave.core.GameScreen;
import de.callelia.wave.scenery.SwimmingFish;
import de.callelia.wave.scenery.WaterPlants;
import de.callelia.wave.scene.api.TileAtlas;

public final class Scenery {

    int[] tileIndices;
    GameScreen textures;
    TileAtlas config;
    int tileCount;
    public SwimmingFish[] clouds;
    public WaterPlants[] trees;

    /*

        CONSTRUCTOR

     */

    public Scenery(GameScreen screen, TileAtlas config, int levelWidth) {
        textures = screen;
        this.config = config;
        // CONTENT SPANS THE LEVEL PLUS 1280.
        int width = levelWidth + 1280;

        // 1. BACKGROUND TILES (BOUNDED BY MAP WIDTH)

        tileIndices = new int[(int)Math.ceil(width/96.0)];
        for (int i = 0; i < tileIndices.length; i++) {
            // RANDOM(204, 207) INCLUDES BOTH ENDS.
            tileIndices[i] = MathUtils.random(204, 207);
        }

        // 2. STATIC CLOUDS (BOUNDED BY MAP WIDTH)

        clouds = new SwimmingFish[width / 1000];
        for (int i = 0; i < clouds.length; i++) {
            clouds[i] = new SwimmingFish();
            clouds[i].setPosition((float)(i * 1000 + MathUtils.random(-500, 500)),
                    (float)MathUtils.random(30, 70));
            clouds[i].resize(96);
            // EACH COLOUR CHANNEL FALLS BETWEEN 0.6 AND 1.0.
            clouds[i].setColor(0.6f + MathUtils.random(0f, 0.4f),
                    0.6f + MathUtils.random(0f, 0.4f),
                   0.6f + MathUtils.random(0f, 0.4f));
        }

        // 3. STATIC BACKGROUND TREES (BOUNDED BY MAP WIDTH)

        int nTrees = width / 1000;
        trees = new WaterPlants[nTrees];
        for (int i = 0; i < trees.length; i++) {
            trees[i] = new WaterPlants();
            trees[i].setPosition(i * 1000 + MathUtils.random(-500, 500), 10.0f);
            trees[i].resize(96);
        }

        // THIS IS ALWAYS 15.
        tileCount = (int)Math.ceil(13.0) +2;
    }
}
