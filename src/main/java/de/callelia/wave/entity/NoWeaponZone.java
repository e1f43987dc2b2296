/*
 * Zone that disarms an armed player inside it and plays the "fail" sound.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.math.Vector2;
import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

public final class NoWeaponZone extends AnimatedSprite implements Activatable {

  public NoWeaponZone() {
    super("data/dynamic_noweapon_128.png", 128);
  }

  @Override
  public final boolean update(Player player, Stage stage) {
    Vector2 playerPosition = player.position;

    // Same area as the rocket belt zone: 100 units right of position.x with exclusive edges and y
    // at least position.y - 100; testing armed makes it fire once per pickup.
    if (playerPosition.x > position.x && playerPosition.x < position.x + 100.0f
            && playerPosition.y >= position.y - 100.0f && player.armed) {
      player.disarm();
      SoundManager.playSound("fail");
    }

    return true;
  }

  @Override
  public final void resize(int virtualId) {
  }
}
