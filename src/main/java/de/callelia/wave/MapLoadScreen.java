/*
 * Shows a loading screen while the images of one map are loaded through the shared
 * GameMain.assetManager. The constructor reads the map to find its tileset and queues that
 * tileset's images. Each render call draws the backdrop, a centered loading sprite and text 105 of
 * LocalizedStrings, then advances the asset manager in a batch of steps. Once a step returns true
 * the screen is done, and getStatus hands the map name back to the caller that picks the next
 * screen.
 */
package de.callelia.wave;

import com.game.engine.graphics.sprite.AnimatedSprite;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.m;

import de.callelia.wave.core.Backdrop;
import de.callelia.wave.core.ViewportRenderer;
import de.callelia.wave.game.TextRenderer;
import de.callelia.wave.locale.LocalizedStrings;
import de.callelia.wave.map.MapLoader;

/**
 * A loading screen.
 */
public final class MapLoadScreen implements GameScreenHandler {
  private AnimatedSprite loadingSprite;

  private ViewportRenderer renderer;
  private Backdrop backdrop;
  private TextRenderer font;
  private boolean finished;
  private String mapName;
  private boolean preloaded = false;

  public MapLoadScreen(String mapName, Backdrop backdrop, ViewportRenderer renderer,
          boolean preloaded) {

    loadingSprite = new AnimatedSprite("data/loading.png", 512);

    this.backdrop = backdrop;
    this.renderer = renderer;

    font = new TextRenderer(12);
    finished = false;

    this.preloaded = preloaded;
    preloadAssets(mapName);
    this.mapName = mapName;
  }

  public MapLoadScreen(String mapName, Backdrop backdrop, ViewportRenderer renderer) {
    this(mapName, backdrop, renderer, false);
  }

  /**
   * Queue all images required by a map, so that they are ready when they first appear.
   */
  private static void preloadAssets(String mapName) {
    // Only the map's tileset index is used here; the queued images themselves are loaded later, a
    // batch per frame, in render.
    String[] images = LevelImages.getLevelImagePaths(MapLoader.readMap(mapName).tilesetIndex);
    for (int i = 0; i < images.length; i++) {
      GameMain.assetManager.b(images[i], m.class);
    }
  }

  @Override
  public void dispose() {
    font.dispose();
  }

  @Override
  public void render(l batch) {
    backdrop.setBackground(b.b, false);
    renderer.renderFrame();

    renderer.drawCentered(batch);

    batch.a();
    // draw loading indicator
    loadingSprite.setCenter(640.0F, 400.0F);
    loadingSprite.draw(batch);
    // draw text
    font.setColor(1, 1, 1);
    font.drawCentered(batch, LocalizedStrings.texts[105], 640, 300);
    batch.b();

    // load "some" assets
    for (int i = 0; i < 100; i++) {
      // At most 100 steps run per frame, so the indicator is redrawn between batches; finished is
      // never cleared once set.
      if (GameMain.assetManager.a()) {
        finished = true;
        break;
      }
    }
  }

  @Override
  public boolean isDone() {
    return finished;
  }

  @Override
  public boolean touchMoved(int screenX, int screenY) {
    return false;
  }

  @Override
  public boolean isFailed() {
    return false;
  }

  @Override
  public void update() {
  }

  @Override
  public String getStatus() {
    // The status is the map path this screen was built with, which the caller passes on as the map
    // to open.
    return mapName;
  }

  @Override
  public boolean touchDown(int x, int y, int pointer, int button) {
    return false;
  }

  @Override
  public boolean touchUp(int x, int y, int pointer, int button) {
    return false;
  }

  @Override
  public boolean keyDown(int keycode) {
    return false;
  }

  @Override
  public boolean keyUp(int keycode) {
    return false;
  }

}
