/*
 * Door platform that triggers only for a player holding at least one red, one green and one blue
 * pearl, and takes one of each when it triggers.
 */
package de.callelia.wave.entity;

import de.callelia.wave.entity.contract.Restorable;

public final class PearlDoor extends TriggerPlatform implements Restorable {
  public PearlDoor() {
    super("data/dynamic_doorpearls_256.png");
  }

  @Override
  protected final boolean canTrigger(Player player) {
    return player.hasRedPearls() && player.hasGreenPearls() && player.hasBluePearls();
  }

  @Override
  protected final void onTrigger(Player player) {
    // Each guard keeps its count at 0 rather than letting it go negative.
    if (player.redPearls > 0) {
      player.redPearls -= 1;
    }

    if (player.greenPearls > 0) {
      player.greenPearls -= 1;
    }

    if (player.bluePearls > 0) {
      player.bluePearls -= 1;
    }
  }
}
