/*
 * Platform that moves up and down between two y bounds read from a text of integers, at fixed
 * speed 1.15. Each update picks the direction from position.y first and then hands 0 and speed
 * times direction to the body, so a reversal applies in the same update. getPlatformSpeed always
 * returns 0.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.entity.contract.Angled;
import de.callelia.wave.entity.contract.IntArrayParser;
import de.callelia.wave.entity.contract.Stage;

public final class VerticalPlatform extends ScriptedEntity implements Angled {

  private int minY;
  private int maxY;
  private int direction;
  private float moveSpeed;

  public VerticalPlatform(String coordStr) {
    super("data/dynamic_platformv_256.png", 256);

    int[] coordinates = IntArrayParser.parse(coordStr);
    // Bounds come in steps of 96, e.g. "1,4" gives minY 96 and maxY 384; further values are
    // ignored.
    minY = coordinates[0] * 96;
    maxY = coordinates[1] * 96;

    direction = 1;
    moveSpeed = 1.15f;
  }

  @Override
  public final boolean update(Stage stage) {
    Body physicsbody = (Body) getProperties().get("body");
    float positionY = position.y;

    if (positionY > maxY) {
      direction = -1;
    } else if (positionY < minY) {
      direction = 1;
    }

    physicsbody.b(0.0f, moveSpeed * direction);

    return true;
  }

  @Override
  public final void defineFixture(FixtureDef fixtureDef, Body body, float scale) {
    PolygonShape shape = new PolygonShape();
    // A 256-wide, 32-high rectangle between y -128 and -96, times scale.
    shape.a(new float[]{-128.0f * scale, -128.0f * scale, 128.0f * scale, -128.0f * scale, 128.0f * scale,
                    -96.0f * scale, -128.0f * scale, -96.0f * scale}
    );
    fixtureDef.shape = shape;
    fixtureDef.b = 1.0f;
    fixtureDef.d = 4.0f;
    fixtureDef.c = 0.0f;
  }

  @Override
  public final void onContact(Fixture fixture, Fixture other, int geomIndex) {

  }

  @Override
  public final void onHit(Fixture contactFixture, int myFixtureId) {

  }

  @Override
  public final float getPlatformSpeed() {
    // Returning 0 makes Player count any x value above 0.2 from its own body as walking while on
    // this platform.
    return 0.0f;
  }
}
