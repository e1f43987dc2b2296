/*
 * Shows a logo centered in the world for about three seconds, then reports itself done. render
 * compares the current time with startTime, set in the constructor, and draws the backdrop and the
 * logo each frame. getStatus always returns an empty string, and every input handler ignores its
 * event and returns false.
 */
package de.callelia.wave;

import com.game.engine.graphics.sprite.AnimatedSprite;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.l;

import de.callelia.wave.core.Backdrop;
import de.callelia.wave.core.GameScreen;

/**
 * The splash screen.
 */
public final class SplashScreen implements GameScreenHandler {
  private AnimatedSprite logo;
  private Backdrop backdrop;
  private GameScreen display;
  private boolean finished;
  /**
   * state starts at 0, and only in state 0 is the logo drawn; in state 1 the timer can still set
   * finished.
   */
  private int state = 0;
  private long startTime = 0;

  public SplashScreen(Backdrop backdrop, GameScreen view) {
    this.backdrop = backdrop;
    this.display = view;

    logo = new AnimatedSprite("data/label_splash0_512.png", 512);
    startTime = System.currentTimeMillis();
    finished = false;
  }

  @Override
  public boolean isDone() {
    return finished;
  }

  @Override
  public void render(l batch) {
    // hard-coded splash time of 3 seconds
    if (state == 0) {
      if (System.currentTimeMillis() - startTime > 3000) {
        finished = true;
        // Resetting startTime here restarts the 3000 ms count from the moment the splash is marked
        // finished.
        startTime = System.currentTimeMillis();
      }
    } else if (state == 1) {
      if (System.currentTimeMillis() - startTime > 3000) {
        finished = true;
      }
    }

    backdrop.setBackground(b.b, false);
    display.renderFrame();

    display.drawCentered(batch);

    batch.a();
    if (state == 0) {
      // draw logo
      logo.setCenter(display.getWorldWidth() / 2.0F, display.getWorldHeight() / 2.0F);
      logo.draw(batch);
    }
    batch.b();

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

  @Override
  public String getStatus() {
    return "";
  }

  @Override
  public void update() {
  }

  @Override
  public boolean isFailed() {
    return false;
  }

  @Override
  public void dispose() {
  }

  @Override
  public boolean touchMoved(int screenX, int screenY) {
    return false;
  }
}
