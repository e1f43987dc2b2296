package de.callelia.wave.screens;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.MathUtils;
import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.contract.Stage;
import de.callelia.wave.game.GameListener;
import de.callelia.wave.game.TextRenderer;
import de.callelia.wave.locale.LocalizedStrings;

/**
 * When visiting this screen, the player can get information about bonuses.
 */
public final class BonusInfoScreen implements BonusMode {

    // Bonus spawning
    private long lastSpawnTime = System.currentTimeMillis();
    /**
     * lastSpawnTime is taken at construction, so the first burst comes 2000 ms later. After that
     * the gap is 1050 to 3000 ms.
     */
    private int spawnInterval = 1000;

    // State
    private boolean started = false, initialized = false, closed = false;

    // Elements
    private AnimatedSprite infoPanel;
    private TextRenderer titleLabel, textLabel;

    /**
     * Generates a random value.
     *
     * @return A random value between 500 and 1000
     */
    private static int randomSpawnX() {
        // Both ends are inclusive. The value goes in the spawn slot that BonusSpawner fills
        // with an X coordinate.
        return MathUtils.random(500, 1000);
    }

    /**
     * Initializes a new instance of this class.
     */
    public BonusInfoScreen() {
        // Load the elements
        infoPanel = new AnimatedSprite("data/hmi_info_bonus1_1024.png", 1024);
        titleLabel = new TextRenderer(12);
        textLabel = new TextRenderer(10);
    }

    @Override
    public boolean update(Stage stage) {
        // Start early
        if (!initialized) {
            // On the first update the panel is shown and the listener is switched off. setListener
            // must have been called by then.
            initialized = true;
            started = true;

            listener.setActive(false);
        } else {
            // Wait for touch
            if (!started) {
                // started turns false only through touchDown. closed makes sure closeInfo runs
                // once, on the update after that touch.
                if (!closed) {
                    closed = true;

                    stage.closeInfo();
                }
            }
        }

        // Calculate the elapsed time
        long now = System.currentTimeMillis();

        // Check if it's time to spawn some items
        if ((now - lastSpawnTime) > (spawnInterval + 1000)) {
            // Set new timestamp
            lastSpawnTime = now;

            // Set a new spawning interval
            spawnInterval = MathUtils.random(50, 2000);

            // Create 2-5 items
            int amount = MathUtils.random(2, 5);
            // Every burst spawns 2 to 5 of item 864.
            for (int i = 1; i <= amount; i++) {
                stage.spawn(864, randomSpawnX(), 0, 0);
            }

            // Randomly create item 867
            boolean result = (MathUtils.random(0, 6) == 1);
            // random(0, 6) has seven outcomes, so this is a 1 in 7 chance. The next two checks are
            // 1 in 6 and 1 in 5.
            if (result) {
                stage.spawn(867, randomSpawnX(), 0, 0);
            }

            // Randomly create item 704
            result = (MathUtils.random(0, 5) == 1);
            if (result) {
                stage.spawn(704, randomSpawnX(), 0, 0);
            }

            // Randomly create item 705
            result = (MathUtils.random(0, 4) == 1);
            if (result) {
                stage.spawn(705, randomSpawnX(), 0, 0);
            }
        }

        return false;
    }

    @Override
    public void draw(l batch) {
        // The panel is drawn only between the first update and the first touch.
        if (started) {
            // Draw the panel
            infoPanel.setCenter(610, 400);
            infoPanel.draw(batch);

            // Draw title
            titleLabel.drawTextWithShadow(batch, LocalizedStrings.texts[132], 280, 670);

            textLabel.drawTextWithShadow(batch, LocalizedStrings.getSegment(133, 0), 210, 590);
            textLabel.drawTextWithShadow(batch, LocalizedStrings.getSegment(133, 1), 210, 550);
            textLabel.drawTextWithShadow(batch, "+" + LocalizedStrings.texts[134], 360, 440);
            textLabel.drawTextWithShadow(batch, "+" + String.format(LocalizedStrings.texts[135], 1), 360, 370);
            textLabel.drawTextWithShadow(batch, "+" + String.format(LocalizedStrings.texts[136], 3), 360, 300);
            textLabel.drawTextWithShadow(batch, "-" + String.format(LocalizedStrings.texts[135], 1), 360, 230);
            textLabel.drawTextWithShadow(batch, LocalizedStrings.texts[137], 400, 150);
        }
    }

    @Override
    public boolean touchDown(int x, int y) {
        // Any touch, wherever it lands, dismisses the panel and switches the listener back on.
        if (started) {
            // Go on
            started = false;
            listener.setActive(true);
        }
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
    public void setListener(GameListener listener) {
        this.listener = listener;
    }

    @Override
    public void dispose() {
        if (textLabel != null) textLabel.dispose();
        if (titleLabel != null) titleLabel.dispose();
    }

    // The game listener
    private GameListener listener;

}
