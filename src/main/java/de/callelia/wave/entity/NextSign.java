/*
 * A sign sprite with no behaviour of its own: update always returns true and resize does nothing,
 * so it stays in the stage unchanged.
 */
package de.callelia.wave.entity;

import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

public final class NextSign extends AnimatedSprite implements Activatable {

  public NextSign() {
    super("data/dynamic_next_128.png", 128);
  }
  
  @Override
  public boolean update(Player player, Stage stage) {
    return true;
  }
  
  @Override
  public void resize(int width) {
    
  }
}
