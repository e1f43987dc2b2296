/*
 * Hazard that hurts the player while the player overlaps a narrow y band of this sprite; it
 * ignores resize.
 */
package de.callelia.wave.entity;

import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

public final class PileTop extends AnimatedSprite implements Activatable {
  public PileTop() {
    super("data/dynamic_piletop_96.png", 96);
  }

  @Override
  public final void resize(int virtualId) {
  }

  @Override
  public final boolean update(Player player, Stage stage) {
    // The player's origin.y plus 128 must fall between origin.y + 70 and origin.y + 96, so with
    // origin.y 500 a player origin.y from 443 to 467 is hurt.
    if (player.position.x > origin.x && player.position.x < origin.x + getSize() && player.origin.y + 128.0f > origin.y + 70.0f && player.origin.y + 128.0f < origin.y + 96.0f) {
      player.hurt();
    }

    return true;
  }
}
