package de.callelia.wave.screens;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.MathUtils;

import de.callelia.wave.entity.contract.Stage;
import de.callelia.wave.game.GameListener;

import java.util.HashMap;

/**
 * Spawns bonus items in random intervals.
 */
public final class BonusSpawner implements BonusMode {

    // Timing
    private long lastSpawnTime, lastBonusTime;
    /**
     * All timestamps start at 0, so the first update both checks item 411 and drops a bonus at
     * once.
     */
    private int spawnDelay = 0;

    // All item IDs and limits
    private HashMap<Integer, Integer> maxCounts = new HashMap<Integer, Integer>();
    /**
     * Every ID here needs an entry in maxCounts. get() on a missing key returns null, and unboxing
     * it throws.
     */
    private int[] itemIds = new int[] { 850, 853, 856, 857, 872 };

    /**
     * Initializes a new instance of this class.
     */
    public BonusSpawner() {
        // Initialize all maximums
        maxCounts.put(850, 10);
        maxCounts.put(853, 5);
        maxCounts.put(856, 5);
        maxCounts.put(857, 3);
        maxCounts.put(872, 1);
    }

    @Override
    public boolean update(Stage stage) {
        // Calculate the elapsed time
        long now = System.currentTimeMillis();

        // Check if it's time to place item 411
        if ((now - lastBonusTime) > 30000) {
            // Set new timestamp
            lastBonusTime = now;

            // Check if such items are present
            if (stage.countItems(411) == 0) {
                // Place three new items
                stage.spawn(411, 992, 2144, 0);
                // The three 411 items are placed only when none are left, checked at most every 30
                // seconds.
                stage.spawn(411, 1280, 2240, 0);
                stage.spawn(411, 1568, 2144, 0);
            }
        }

        // Check if it's time to drop something
        if ((now - lastSpawnTime) > (spawnDelay + 2000)) {
            // Generate a new spawn delay
            spawnDelay = MathUtils.random(0, 3000);

            // Set timestamp
            lastSpawnTime = now;

            // Try to spawn a new bonus
            // Random IDs are drawn until one is below its maximum; with none below, none is drawn.
            boolean done = true;
            for (int id : itemIds) if (stage.countItems(id) < maxCounts.get(id)) done = false;
            while (!done) {
                // Try a random ID from the list
                int index = MathUtils.random(0, itemIds.length - 1);
                // randomY is 8, 12, 16 or 20 tiles of 96 (768..1920). randomX is tile 2..9 or
                // 17..24 (192..864 or 1632..2304).
                int itemId = itemIds[index];

                // Check if that item doesn't have too many instances
                if (stage.countItems(itemId) < maxCounts.get(itemId)) {
                    // Random height
                    int randomY = (8 + (MathUtils.random(0, 3) * 4)) * 96;

                    // Random X
                    int randomX = ((MathUtils.random(0, 1) * 15) + MathUtils.random(0, 7) + 2) * 96;

                    // Spawn it
                    stage.spawn(itemId, randomX, randomY, 0, "0,0,auto");

                    // Don't repeat
                    done = true;
                }
            }
        }

        return true;
    }

    @Override
    public boolean touchDown(int x, int y) {
        return false;
    }

    @Override
    public boolean touchUp(int x, int y) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public void draw(l batch) {
    }

    /**
     * This screen draws nothing and needs no listener; it only spawns items.
     */
    @Override
    public void setListener(GameListener listener) {
    }

    @Override
    public void dispose() {
    }
}
