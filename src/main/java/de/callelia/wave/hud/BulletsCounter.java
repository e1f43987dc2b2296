package de.callelia.wave.hud;

import de.callelia.wave.game.GameHost;

public final class BulletsCounter extends HudCounter {

  @Override
  protected int getValue(GameHost game) {
    // Shows the host's bullets, 320 from the right edge.
    return game.getBulletCount();
  }

  @Override
  protected String getTexturePath() {
    return "data/hmi_bullets_64.png";
  }

  @Override
  protected int getRightInset() {
    return 320;
  }

}
