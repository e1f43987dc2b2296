package de.callelia.wave.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import de.callelia.wave.core.BodyFilters;
import de.callelia.wave.entity.contract.BodyListener;
import de.callelia.wave.entity.contract.FixtureUtils;
import de.callelia.wave.entity.contract.Obstacle;
import de.callelia.wave.entity.contract.Stage;

public final class Bullet2 extends ScriptedEntity
    implements Obstacle, BodyListener {

  private Body body;
  private boolean hit;

  private long hitTime;

  public Bullet2(String direction) {
    super("data/dynamic_bullet3_32.png", 32);

    hit = false;
    hitTime = 0;

    // Must parse as an int; facing multiplies the horizontal launch term in applyLaunchVelocity.
    this.facing = Integer.parseInt(direction);
  }

  @Override public boolean isDead() {
    return true;
  }

  @Override public boolean update(Stage stage) {
    // After a hit, the bullet lives 700 ms with its vertical scale falling linearly from 1 to 0
    // (350 ms gives 0.5), then returns false.
    if(hit) {
      long elapsed = System.currentTimeMillis() - hitTime;

      if(elapsed > 700) {
        return false;
      } else {
        body.b(0, body.c().y);
        setScaleY(1 - (elapsed/700f));
      }
    }

    return true;
  }

  @Override
  public void defineFixture(FixtureDef fixtureDef, Body body, float scale) {
    final CircleShape circleShape = new CircleShape();
    circleShape.a(6 * scale);
    circleShape.a(new Vector2(0, 6 * scale));

    fixtureDef.shape = circleShape;
    fixtureDef.b = 1f;
    fixtureDef.d = 2f;
    fixtureDef.c = 0.0f;

    body.b(true);
    body.c(1.3f);
    body.e(0.6f);

    this.body = body;

    applyLaunchVelocity(body);
  }

  private void applyLaunchVelocity(Body body) {
    // The horizontal term is 4.5 * facing and the vertical term 2, both times body.f(); facing
    // -1 gives -4.5 and 2 times it.
    body.c(body.f() * 4.5f * facing, body.f() * 2f);
  }

  @Override public void onContact(Fixture self, Fixture other, int type) {
    // Ground contacts are ignored, and only the first other contact sets hitTime.
    if(!FixtureUtils.isGround(other) && !hit) {
      hit = true;
      hitTime = System.currentTimeMillis();
    }
  }

  @Override public void onHit(Fixture self, int type) {}

  @Override public void onBody(Body body) {
    body.b(0, 0);
    body.e(0.4f);
    body.c(1.3f);
    // (short) -1 sets every category bit.
    BodyFilters.setCategoryBits(body, (short) -1);
    // Reads facing, so the direction from onName must already be set when this runs.
    applyLaunchVelocity(body);
  }

  @Override public void onName(String name) {
    // Clearing hit lets a reused bullet fly again; facing must parse as an int.
    hit = false;
    facing = Integer.parseInt(name);
    setScale(1);
    setAlpha(1);
  }
}
