package de.callelia.wave.hud;

import de.callelia.wave.game.GameHost;

public final class ClockCounter extends HudCounter {

  @Override
  protected int getValue(GameHost game) {
    // Shows the host's lives, 320 from the right edge.
    return game.getLives();
  }

  @Override
  protected String getTexturePath() {
    return "data/hmi_clock_64.png";
  }
  
  @Override
  protected int getRightInset() {
    return 320;
  }

}
