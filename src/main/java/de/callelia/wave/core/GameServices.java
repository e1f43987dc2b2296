package de.callelia.wave.core;

/**
 * The level's HUD: the bonus result, the info panel's lines and the hint lines.
 */
public interface GameServices {
    void showBonusResult(boolean bigBonus, boolean starEarned, boolean canRevive);
    void setHint(String top, String bottom);
    void showInfo(String line0, String line1, String line2, String line3, String line4, String line5);
    void clearHint();
}
