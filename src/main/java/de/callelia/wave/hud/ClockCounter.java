package de.callelia.wave.hud;

import de.callelia.wave.game.GameHost;

public final class ClockCounter extends HudCounter {

  @Override
  protected int getValue(GameHost game) {
    // Shows the seconds left, 320 from the right edge.
    return game.getSecondsLeft();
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
