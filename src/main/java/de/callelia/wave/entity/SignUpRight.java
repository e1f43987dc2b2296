package de.callelia.wave.entity;

import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

public final class SignUpRight extends AnimatedSprite implements Activatable {

  public SignUpRight(String direction) {
    super("data/dynamic_sign_up_right_128.png", 128);

    // Only the exact string "left" sets facing to -1; any other value, including "", keeps the
    // default.
    if(direction.equals("left")) {
      facing = -1;
    }
  }
  
  @Override public boolean update(Player player, Stage stage) {
    return true;
  }
  
  @Override
  public void resize(int width) {
    
  }
}
