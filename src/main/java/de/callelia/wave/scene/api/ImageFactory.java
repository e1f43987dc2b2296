/*
 * Creates an AnimatedSprite from a textureArt number and tiledArt string.
 */
package de.callelia.wave.scene.api;

import com.game.engine.graphics.sprite.AnimatedSprite;

public interface ImageFactory {
    AnimatedSprite createImage(int textureArt, String tiledArt);
}
