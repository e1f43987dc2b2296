/*
 * Zone that switches off the player's rocket belt when the player enters it, playing the "fail"
 * sound.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.math.Vector2;
import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

public final class NoRocketBeltZone extends AnimatedSprite implements Activatable {

  public NoRocketBeltZone() {
    super("data/dynamic_norocketbelt_128.png", 128);
  }

  @Override
  public final boolean update(Player player, Stage stage) {
    Vector2 playerPosition = player.position;

    // The area is 100 units wide right of position.x, exclusive at both edges, with only a lower y
    // limit of position.y - 100; testing rocketOn makes it fire once per activation, and it passes
    // 1 to player.body.e where a dummy Player gets 0.
    if (playerPosition.x > position.x && playerPosition.x < position.x + 100.0f
            && playerPosition.y >= position.y - 100.0f && player.rocketOn) {
      player.rocketOn = false;
      player.body.e(1.0f);
      SoundManager.playSound("fail");
    }

    return true;
  }

  @Override
  public final void resize(int virtualId) {
  }
}
