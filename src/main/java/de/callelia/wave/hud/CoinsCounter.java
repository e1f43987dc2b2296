/*
 * HUD counter that shows the host's score beside the coins icon, inset 120 from the right edge.
 */
package de.callelia.wave.hud;

import de.callelia.wave.game.GameHost;

public final class CoinsCounter extends HudCounter {

  @Override
  protected int getValue(GameHost game) {
    return game.getScore();
  }

  @Override
  protected String getTexturePath() {
    return "data/hmi_coins_64.png";
  }
  
  @Override
  protected int getRightInset() {
    return 120;
  }

}
