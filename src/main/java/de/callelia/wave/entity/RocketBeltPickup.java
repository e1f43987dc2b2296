/*
 * A collectible that, when picked up, sets the player's rocketOn flag and calls e(0.5f) on the
 * player's body. resize centres it half a width past origin on both axes.
 */
package de.callelia.wave.entity;

import de.callelia.wave.entity.contract.Stage;

public final class RocketBeltPickup extends Collectible {

  public RocketBeltPickup() {
    super("data/dynamic_rocket_belt_collectible_64.png", 64);
  }

  @Override public void onCollect(Player player, Stage stage) {
    player.rocketOn = true;
    player.body.e(0.5f);
  }

  @Override public void resize(int width) {
    setCenter(
        (int) (origin.x + width / 2f),
        (int) (origin.y + width / 2f));
  }
}
