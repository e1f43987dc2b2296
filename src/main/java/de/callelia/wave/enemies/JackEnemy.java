/*
 * Only swaps the sprite sheet; body, strips, speed and push all come from FlityEnemy.
 */
package de.callelia.wave.enemies;

/**
 * Small walker on the flity body and speed, with its own sheet.
 */
public final class JackEnemy extends FlityEnemy {
    public JackEnemy(String rangeInfo) {
        super(rangeInfo, "data/dynamic_jack_64_anim.png", 64);
    }
}
