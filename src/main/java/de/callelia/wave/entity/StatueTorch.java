/*
 * Statue decoration with an animated flame and a flickering light. resize places the statue, light
 * and flame relative to each other, draw layers flame, statue, then light, and update steps the
 * light's alpha through a fixed table.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.graphics.g2d.l;
import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

public class StatueTorch extends AnimatedSprite implements Activatable {

  private AnimatedSprite flame, torchLight;
  private float[] lightAlphas;
  private int alphaIndex;
  private long lastFrameTime;


  public StatueTorch(String pathToTexture) {
    super(pathToTexture, 64);

    torchLight = new AnimatedSprite("data/dynamic_statue3_light_256.png", 256);
    flame = new AnimatedSprite("data/dynamic_flamebold_64_anim.png", 64, new TileGrid(2, 2, 64));

    // Set up animation strip for torch flame:
    flame.addStrip(new AnimStrip(0, 0, 3, 0.15f));
    flame.setStrip(0);
    flame.setAlpha(0.6f);

    torchLight.setAlpha(0.4f);

    // Alpha values the torch light cycles through to flicker:
    lightAlphas = new float[]{0.38f, 0.42f, 0.44f, 0.42f, 0.36f};
    alphaIndex = 0;
  }

  @Override
  public final void resize(int id) {
    // Each call adds 16 to x, then places the light and flame 22 and 54 units along y from the new
    // position.
    setPosition(position.x + 16, position.y);
    torchLight.setPosition(position.x, position.y + 22);
    flame.setPosition(position.x, position.y + 54);
  }

  @Override
  public final void draw(l spriteBatch) {
    flame.draw(spriteBatch);
    super.draw(spriteBatch);
    // The light is drawn last, between batch calls with 1 and 771, so it lies over the statue and
    // flame.
    spriteBatch.a(1);
    torchLight.draw(spriteBatch);
    spriteBatch.a(771);
  }

  @Override
  public final boolean update(Player player, Stage stage) {
    // Switch to the next light alpha every 150 ms:
    long currentTime = System.currentTimeMillis();
    // lastFrameTime starts at 0, so the first update switches at once. The index advances before
    // use, so the alphas run 0.42, 0.44, 0.42, 0.36, 0.38 and repeat, each step lasting over 150
    // ms.
    if (currentTime - lastFrameTime > 150L) {
      lastFrameTime = currentTime;
      alphaIndex++;
      if (alphaIndex >= lightAlphas.length) {
        alphaIndex = 0;
      }
      torchLight.setAlpha(lightAlphas[alphaIndex]);
    }
    return true;
  }
}
