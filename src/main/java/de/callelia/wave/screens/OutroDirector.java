/*
 * Runs the ending as a BonusMode, driven by time and the player's x. update advances a four-step
 * phase counter, scrolls the stage right and, in the second scrolling stretch, also calls
 * animateDying. draw fades the two intro lines, and later the closing text, by the time since
 * phaseStart. Touch and the back key only set backPressed, which the next update turns into
 * stage.goBack. update always returns false, and setListener ignores its listener.
 */
package de.callelia.wave.screens;

import com.badlogic.gdx.graphics.g2d.l;
import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.core.GameScreen;
import de.callelia.wave.entity.contract.Stage;
import de.callelia.wave.game.GameListener;
import de.callelia.wave.game.TextRenderer;
import de.callelia.wave.locale.LocalizedStrings;

/**
 * The outro director shows the end sequence of the game.
 */
public final class OutroDirector implements BonusMode {

    // Location points in the scene
    private static final int LOCATION_START = 7000, LOCATION_END = 7200;

    // Current phase
    private int phase = 0;

    // Start time of the current phase
    private long phaseStart = System.currentTimeMillis();

    // Label
    private TextRenderer label;

    // Back icon
    private AnimatedSprite backButton;
    /**
     * Used only for its world height, to centre the back button 100 in from the left and top
     * edges.
     */
    private GameScreen scene;

    // State flags
    private boolean backPressed;

    /**
     * Initializes a new instance of this class.
     */
    public OutroDirector(GameScreen screen) {
        // Initialize the screen
        label = new TextRenderer(12);
        scene = screen;

        // Initialize the button
        backButton = new AnimatedSprite("data/hmi_back_192.png", 256);
        // phaseStart was set when the fields were initialised, so phase 0's 5 s count from
        // construction.
        backPressed = false;
    }

    /**
     * Phase 0 shows the text for 5 seconds. Phase 1 scrolls until the player reaches x 7000. Phase
     * 2 scrolls and animates dying until x 7200. Phase 3 stays on the exclamation.
     */
    @Override
    public boolean update(Stage stage) {
        // Check phase
        if (phase == 0) {
            // After 5 seconds...
            if ((System.currentTimeMillis() - phaseStart) > 5000) {
                // Go into next phase
                phase = 1;
            }
        } else if (phase == 1) {
            // Get the players position
            float pos = stage.getPlayer().position.x;

            // Reached next location?
            if (pos >= LOCATION_START) {
                // Only this transition resets phaseStart, so the phase 3 fade-in also counts from
                // here.
                phase = 2;

                // Set new start time
                phaseStart = System.currentTimeMillis();
            } else {
                // Scroll to the right
                stage.moveRight();
            }
        } else if (phase == 2) {
            // Check if the location was reached
            float x = stage.getPlayer().position.x;
            if (x >= LOCATION_END) {
                // No branch handles phase 3, so from here update only checks backPressed.
                phase = 3;
            } else {
                // Both calls repeat on every update until x reaches 7200, a 200-unit stretch after
                // 7000.
                stage.moveRight();
                stage.animateDying();
            }
        }

        // Check if the back button was pressed
        if (backPressed) {
            // Input callbacks only set the flag; the exit itself happens here, during update.
            stage.goBack();
            // Cleared after goBack so a single press exits only once.
            backPressed = false;
        }

        // The same false is returned in every phase.
        return false;
    }

    @Override
    public void draw(l batch) {
        // Calculate the elapsed time
        float elapsed = System.currentTimeMillis() - phaseStart;

        // Draw the back button
        backButton.setCenter(100, scene.getWorldHeight() - 100);
        // Drawn in every phase, before the label.
        backButton.draw(batch);

        // Check phase
        if (phase == 0) {
            // Fade in label
            if (elapsed < 1000) {
                // elapsed is a float, so this divides in floating point. For example, 250 ms gives
                // alpha 0.25.
                label.setAlpha(elapsed / 1000);
            } else {
                label.setAlpha(1.0f);
            }

            // Fade out
            if (elapsed >= 4000 && elapsed < 5000) {
                // Overrides the 1.0 above during the last second. For example, 4500 ms gives 0.5.
                label.setAlpha(1.0f - ((elapsed - 4000) / 1000));
            }

            // Draw the label
            label.drawCentered(batch, LocalizedStrings.getSegment(209, 0), 640, 160);
            // The two segments of text 209 are centred on x 640, 50 apart at y 160 and 110.
            label.drawCentered(batch, LocalizedStrings.getSegment(209, 1), 640, 110);
        } else if (phase == 3) {
            // Fade in label
            if (elapsed < 1000) {
                label.setAlpha(elapsed / 1000);
            } else {
                label.setAlpha(1.0f);
            }

            // Draw the exclamation
            label.drawCentered(batch, LocalizedStrings.texts[210], 640, 160);
        }
    }

    @Override
    public void setListener(GameListener listener) {

    }

    @Override
    public boolean touchDown(int screenX, int screenY) {
        // A press only dims the button. It counts as pressed only if the touch is also released
        // inside it.
        if (backButton.containsPoint(screenX, screenY)) {
            // The sound plays on press, not on release.
            SoundManager.playSound("select");
            // Stays at 0.4 until touchUp restores 1.0, wherever the release lands.
            backButton.setAlpha(0.4f);
        }

        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY) {
        // Restore button
        backButton.setAlpha(1.0f);

        // Check if the button was released
        if (backButton.containsPoint(screenX, screenY)) {
            // Only the release point is checked, so a press outside the button that is released
            // inside it still counts.
            backPressed = true;
        }

        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back key
        if (keycode == 4) {
            // Handled the same as releasing the back button.
            backPressed = true;
        }

        // Returns false even for the back key.
        return false;
    }

    @Override
    public void dispose() {
        // Only the label is disposed here.
        label.dispose();
    }
}
