/*
 * Callback that receives a selected item's index and its AnimatedSprite.
 */
package de.callelia.wave.core;

public interface ItemSelectionListener {
    void onItemSelected(int index, com.game.engine.graphics.sprite.AnimatedSprite sprite);
}
