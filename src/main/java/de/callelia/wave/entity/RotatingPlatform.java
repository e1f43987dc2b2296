/*
 * Platform driven by a changing angle: each update hands the two MathUtils results for the current
 * angle to the body stored under "body", and the angle steps by one, wrapping after 359 to 0.
 * getPlatformSpeed reports the absolute x of the body's c() value, which Player compares with its
 * own motion to choose idle or walking.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.entity.contract.Angled;
import de.callelia.wave.entity.contract.Stage;

public final class RotatingPlatform extends ScriptedEntity implements Angled {
  private Body body = null;
  private float angle = 0f;
  private long lastTurnTime;

  public RotatingPlatform() {
    super("data/dynamic_platformh_128.png", 128);

    lastTurnTime = System.currentTimeMillis();
  }

  @Override
  public final boolean update(Stage stage) {
    // body stays null until the first update, so getPlatformSpeed returns 0 before then.
    body = ((Body) getProperties().get("body"));
    body.b(MathUtils.c(angle), MathUtils.d(angle));

    // The angle advances at most once every 10 ms.
    if (System.currentTimeMillis() - lastTurnTime > 10L) {
      lastTurnTime = System.currentTimeMillis();
      // With steps more than 10 ms apart, a full 360-step cycle takes more than 3.6 s.
      angle += 1f;

      if (angle > 359f) {
        angle = 0f;
      }
    }

    return true;
  }

  @Override
  public final void defineFixture(FixtureDef fixtureDef, Body body, float scale) {
    PolygonShape shape = new PolygonShape();
    shape.a(new float[]{-64.0f * scale, -64.0f * scale, 64.0f * scale, -64.0f * scale, 64.0f * scale,
            -42.0f * scale, -64.0f * scale, -42.0f * scale});
    fixtureDef.shape = shape;
    fixtureDef.b = 2.0f;
    // Same 128 by 22 shape as the horizontal platform but with 500 in d instead of 4, and the body
    // gets true for b and 0 for e, the value Player passes for dummies.
    fixtureDef.d = 500.0f;
    fixtureDef.c = 0.0f;
    body.b(true);
    body.e(0.0f);
  }

  @Override
  public final void onContact(Fixture fixture, Fixture other, int geomIndex) {
  }

  @Override
  public final void onHit(Fixture contactFixture, int myFixtureId) {
  }

  @Override
  public final float getPlatformSpeed() {
    return body == null ? 0 : Math.abs(body.c().x);
  }
}
