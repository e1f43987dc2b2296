/*
 * Shows an info message once each time the player comes close. The constructor splits its label at
 * underscores into a title and up to five text parts. update calls stage.showInfo with them when
 * the player's position.b(position) value drops under 50, and rearms once that value is 50 or more
 * again.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.math.Vector2;
import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

public final class InfoSign extends AnimatedSprite implements Activatable {

  private String label;
  private String[] labelParts;
  private boolean triggered;

  public InfoSign(String label) {
    super("data/dynamic_info_128.png", 128);

    triggered = false;

    String[] parts = label.split("_");

    this.label = parts[0];

    int maxLabelParts = 5;

    labelParts = new String[maxLabelParts];

    // Parts after the first fill slots 0 to 4 in order. Missing ones become "" and anything past
    // the sixth part is dropped, so "T_a_b" gives title T and parts a, b, "", "", "".
    for(int i = 0, j = 1; i < labelParts.length; ++i, ++j) {
      if(i < parts.length - 1) {
        labelParts[i] = parts[j];
      } else {
        labelParts[i] = "";
      }
    }
  }

  @Override public boolean update(Player player, Stage stage) {

    Vector2 playerPosition = player.position;

    if(playerPosition.b(position) < 50) {
      if(!triggered) {
        triggered = true;
        stage.showInfo(
            label,
            labelParts[0],
            labelParts[1],
            labelParts[2],
            labelParts[3],
            labelParts[4]);
      }
    } else {
      // Resetting here means leaving and coming back shows the message again, while staying close
      // shows it only once.
      triggered = false;
    }

    return true;
  }

  @Override
  public void resize(int width) {

  }
}
