/*
 * Supplies a HUD counter with the host's elapsed time cast to int, the clock icon path and a right
 * inset of 720, then formats that number as seconds.
 */
package de.callelia.wave.hud;

import de.callelia.wave.game.GameHost;

/**
 * A HudCounter which displays the elapsed time.
 */

public final class ClockLabel extends HudCounter {
    @Override
    protected int getValue(GameHost context) {
        return (int) context.getElapsedTime();
    }

    @Override
    protected String getTexturePath() {
        return "data/hmi_clock_64.png";
    }

    @Override
    protected int getRightInset() {
        return 720;
    }

    @Override
    protected String formatText(String text) {
        // Parses the text back to an int and divides by 1000, so "1500" becomes "1.50".
        return String.format("%.2f", Integer.parseInt(text) / 1000f);
    }
}
