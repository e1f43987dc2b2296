/*
 * Hazard that hurts the player while the player overlaps its area; it never moves and ignores
 * resize.
 */
package de.callelia.wave.entity;

import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

public final class Pile extends AnimatedSprite implements Activatable {
  public Pile() {
    super("data/dynamic_pile_96.png", 96);
  }

  @Override
  public final void resize(int virtualId) {
  }

  @Override
  public final boolean update(Player player, Stage stage) {
    // The x test uses the player's position and the y test its origin: x must lie strictly between
    // origin.x and origin.x + size, and origin.y between this origin.y - 10 and origin.y + 30.
    // Repeated calls while overlapping are absorbed by the player's hurt phase.
    if (player.position.x > origin.x && player.position.x < origin.x + getSize()
            && player.origin.y > origin.y - 10.0f && player.origin.y < origin.y + 30.0f) {
      player.hurt();
    }

    return true;
  }
}
