/*
 * A collectible that rocks back and forth on each update and calls stage.onSkipScrollCollected
 * when picked up.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.math.MathUtils;

import de.callelia.wave.entity.contract.Stage;

public final class SkipLevelSign extends Collectible {

  float angle;

  public SkipLevelSign() {
    super("data/dynamic_skiplevel_96.png", 96);

    angle = 0;
  }

  @Override
  public boolean update(Player player, Stage stage) {
    angle += 0.05f;

    // angle grows by 0.05 per update and wraps from above pi to minus pi, so one swing cycle takes
    // about 126 updates.
    if(angle > Math.PI) {
      angle = -(float) Math.PI;
    }

    setAngle((-0.5f + MathUtils.a(angle)) * 10);

    return super.update(player, stage);
  }

  @Override public void onCollect(Player player, Stage stage) {
    stage.onSkipScrollCollected();
  }
}
