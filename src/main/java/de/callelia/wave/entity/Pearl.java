/*
 * Collectible pearl whose color, 1 red, 2 green or 3 blue, picks its texture, its glare tint and
 * the Player counter that onCollect increments. Each update turns a separate glare sprite by one
 * degree, and draw renders that glare tinted under the pearl only while state is 0. PearlDoor
 * later spends these counters.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.graphics.g2d.l;
import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.contract.Stage;

public final class Pearl extends Collectible {

  private float angle;
  private int color;
  private AnimatedSprite glare;

  public Pearl(int color) {
    super(
            color == 1 ? "data/dynamic_pearlred_64.png" : (
                    color == 2 ? "data/dynamic_pearlgreen_64.png" : (
                            color == 3 ? "data/dynamic_pearlblue_64.png" : null
                    )
            ),
            64
    );

    this.angle = 0;

    this.color = color;
    this.glare = new AnimatedSprite("data/dynamic_glare_128.png", 128);
    this.glare.setAlpha(0.6f);

    setAlpha(0.4f);

    this.layer = 2;
  }

  @Override
  public final boolean update(Player player, Stage stage) {
    // The glare gets the angle before it is advanced, and the angle wraps from 359 to 0.
    this.glare.setAngle(this.angle);
    this.angle++;
    if (this.angle > 359) {
      this.angle = 0;
    }

    return super.update(player, stage);
  }

  @Override
  public final void draw(l spriteBatch) {
    if (this.state == 0) {
      this.glare.setAlpha(0.3f);

      if (this.color == 1) {
        this.glare.setColor(1, 0, 0);
      } else if (this.color == 2) {
        this.glare.setColor(0, 1, 0);
      } else if (this.color == 3) {
        this.glare.setColor(0, 0, 1);
      }

      this.glare.setPosition(position.x, position.y);
      this.glare.draw(spriteBatch);

      // Each such draw raises the pearl's alpha from the constructor's 0.4 to 0.6.
      setAlpha(0.6f);
    }

    super.draw(spriteBatch);
  }

  @Override
  public final void resize(int size) {
    // Position becomes the origin plus half the size, e.g. size 64 with origin (100, 200) gives
    // (132, 232), before the superclass resize runs.
    setPosition((int) ((float) size / 2.0f + this.origin.x), (int) ((float) size / 2.0f + this.origin.y));

    super.resize(size);
  }

  @Override
  public final void onCollect(Player player, Stage stage) {
    if (this.color == 1) {
      player.redPearls++;
    } else if (this.color == 2) {
      player.greenPearls++;
    } else if (this.color == 3) {
      player.bluePearls++;
    }
  }
}
