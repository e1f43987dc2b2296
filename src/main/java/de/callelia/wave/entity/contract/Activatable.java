/*
 * Contract for statues: a resize by an int, and an update given player and stage.
 */
package de.callelia.wave.entity.contract;

import de.callelia.wave.entity.Player;

/**
 * Statues
 */
public interface Activatable {
  void resize(int x);

  boolean update(Player player, Stage stage);
}
