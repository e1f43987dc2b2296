/*
 * A sign that runs a one-time scripted event when the player steps into its area. update moves
 * through the states in the order 0, 4, 1, 2, 3. First it waits for the player, then plays the
 * touch-stone animation with the player frozen and the camera focused above the sign. Next it
 * makes ten spawn attempts above the player at random delays, waits three seconds, and finally
 * unfreezes the player and restores the camera. From then on heartShooter fires on every update.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.AnimatedSprite;
import com.game.engine.graphics.sprite.TileGrid;

import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;
import de.callelia.wave.entity.effect.Shooter;

public final class WarningSign extends AnimatedSprite implements Activatable {

  private int state, stateDuration, spawnCount;
  private long lastEventTime;
  private long stateStart;

  private AnimatedSprite touchStoneAnimation;
  private Shooter heartShooter;
  
  public WarningSign() {
    super("data/dynamic_warning_128.png", 128);

    state = 0;
    spawnCount = 0;

    touchStoneAnimation = new AnimatedSprite(
        "data/help_touch_stone_1024.png",
        256,
        new TileGrid(4, 2, 256));

    touchStoneAnimation.addStrip(new AnimStrip(0, 0, 6, 0.45f));
    touchStoneAnimation.addStrip(new AnimStrip(1, 6, 6, 1));
    
    heartShooter = new Shooter(411, 2);
  }

  @Override public boolean update(Player player, Stage stage) {

    long currentTime = System.currentTimeMillis();

    if(state == 0) {
      Vector2 pos = player.position;

      // The player must be within 20 units left or right of the sign and no more than 30 below it.
      // There is no upper limit.
      if(pos.x >= position.x - 20 && pos.x <= position.x + 20
          && pos.y >= position.y - 30) {
        state = 4;
        touchStoneAnimation.setStripOnce(0, 1);
        player.freezeAndHold();

        stage.focusOn(position.x, position.y + 320);
      }
    } else if(state == 4) {
      // Waits until touchStoneAnimation reports strip 1, then starts the spawn phase with a first
      // wait of 1000 ms.
      if(touchStoneAnimation.currentStrip == 1) {
        state = 1;
        stateStart = currentTime;
        stateDuration = 1000;
      }
    } else if(state == 1) {

      // Each spawn waits stateDuration plus 200 ms: 1200 ms for the first, then 400 to 1200 ms for
      // each after.
      if(currentTime - stateStart > stateDuration + 200) {
        stateStart = currentTime;
        stateDuration = MathUtils.random(200, 1000);

        if(!player.isDead()) {
          stage.spawn(
              701,
              (int) player.position.x + MathUtils.random(-1280, 1280),
              (int) player.position.y + 800,
              0);
        }

        // spawnCount counts attempts even when the player is dead and nothing spawns, so the phase
        // always ends after ten.
        if(++spawnCount >= 10) {
          state = 2;
          lastEventTime = currentTime;
        }
      }
    } else if(state == 2) {
      if(currentTime - lastEventTime > 3000) {
          player.unfreeze();

          stage.restoreCamera();

          state = 3;
      }
    }
    else if(state == 3) {
      heartShooter.shoot(stage);
    }

    return true;
  }

  @Override public void draw(l sb) {
    super.draw(sb);

    // The touch-stone animation is drawn only in state 4, 400 units above the sign.
    if(state == 4) {
      touchStoneAnimation.setCenter(position.x, position.y + 400);
      touchStoneAnimation.draw(sb);
    }
  }

  @Override
  public void resize(int width) {

  }
}
