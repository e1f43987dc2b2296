/*
 * Builds two sprites, left and right, from two image paths, each with the size argument 1024.
 */
package de.callelia.wave;

import com.game.engine.graphics.sprite.AnimatedSprite;

/**
 * A simple pair of two textures.
 */
public final class TexturePair {
  AnimatedSprite left;
  AnimatedSprite right;

  public TexturePair(String left, String right) {
    this.left = new AnimatedSprite(left, 1024);
    this.right = new AnimatedSprite(right, 1024);
  }
}
