/*
 * Platform that moves back and forth along x between two bounds read from a text of integers. Each
 * update hands moveSpeed times direction as x and 0 as y to the body stored under "body", then
 * flips direction once origin.x leaves the range. The body call comes before that check, so a
 * reversal takes effect one update late. getPlatformSpeed reports moveSpeed, which Player compares
 * with its own motion to choose idle or walking on it.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.entity.contract.Angled;
import de.callelia.wave.entity.contract.IntArrayParser;
import de.callelia.wave.entity.contract.Stage;

public final class HorizontalPlatform extends ScriptedEntity implements Angled {
  private int minX;
  private int maxX;
  private float moveSpeed;
  private int direction = 1;

  public HorizontalPlatform(String coordStr) {
    super("data/dynamic_platformh_128.png", 128);

    // Only the first three values are used, bounds in steps of 96 and speed in steps of 0.5, e.g.
    // "2,6,3" gives minX 192, maxX 576 and moveSpeed 1.5.
    int[] coordinates = IntArrayParser.parse(coordStr);
    minX = coordinates[0] * 96;
    maxX = coordinates[1] * 96;
    moveSpeed = coordinates[2] * 0.5f;
  }

  @Override
  public final void defineFixture(FixtureDef fixtureDef, Body body, float scale) {
    PolygonShape shape = new PolygonShape();
    shape.a(new float[]{-64.0f * scale, -64.0f * scale, 64.0f * scale, -64.0f * scale, 64.0f * scale,
            -42.0f * scale, -64.0f * scale, -42.0f * scale});
    fixtureDef.shape = shape;
    fixtureDef.b = 2.0f;
    fixtureDef.d = 4.0f;
    fixtureDef.c = 0.0f;
  }

  @Override
  public final boolean update(Stage stage) {
    Body physicsbody = (Body) getProperties().get("body");
    physicsbody.b(moveSpeed * (float) direction, 0.0f);
    if (origin.x < (float) minX) {
      direction = 1;
    } else {
      if (origin.x > maxX) {
        direction = -1;
      }
    }
    return true;
  }

  @Override
  public final void onContact(Fixture fixture, Fixture other, int geomIndex) {
  }

  @Override
  public final void onHit(Fixture contactFixture, int myFixtureId) {
  }

  @Override
  public final float getPlatformSpeed() {
    return moveSpeed;
  }
}
