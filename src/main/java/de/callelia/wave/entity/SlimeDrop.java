/*
 * A drop that stays in the stage until it touches a non-ground fixture. The next update then calls
 * body.b(0, body.c().y) and returns false. For another use, onName clears hit and restores scale
 * and alpha, while onBody resets the given body and sets its category bits.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import de.callelia.wave.core.BodyFilters;
import de.callelia.wave.entity.contract.BodyListener;
import de.callelia.wave.entity.contract.FixtureUtils;
import de.callelia.wave.entity.contract.Obstacle;
import de.callelia.wave.entity.contract.Stage;

public final class SlimeDrop extends ScriptedEntity
    implements Obstacle, BodyListener {

  /**
   * Set only in defineFixture. update dereferences it only after a hit, so defineFixture must run
   * before any contact is processed.
   */
  private Body body;
  private boolean hit;
  
  public SlimeDrop() {
    super("data/dynamic_slimedrop_32.png", 32);
    
    hit = false;
  }
  
  @Override public boolean isDead() {
    return true;
  }
  
  @Override
  public boolean update(Stage stage) {
    if(hit) {
      body.b(0, body.c().y);
    }
    
    // Returning !hit ends the drop on the first update after a contact, with no fade.
    return !hit;
  }
  
  @Override
  public void defineFixture(FixtureDef fixtureDef, Body body, float scale) {
    final CircleShape circleShape = new CircleShape();
    circleShape.a(12 * scale);

    fixtureDef.shape = circleShape;
    fixtureDef.b = 1f;
    fixtureDef.d = 2f;
    fixtureDef.c = 0.0f;

    body.b(true);
    body.e(0.4f);

    this.body = body;
  }
  
  @Override public void onContact(Fixture self, Fixture other, int type) {
    if(!FixtureUtils.isGround(other) && !hit) {
      hit = true;
    }
  }
  
  @Override public void onHit(Fixture self, int type) {}

  @Override public void onBody(Body body) {
    body.b(0, 0);
    body.e(0.4f);
    BodyFilters.setCategoryBits(body, (short) -1);
  }

  @Override public void onName(String name) {
    hit = false;
    // The name must parse as an int, or NumberFormatException is thrown.
    facing = Integer.parseInt(name);
    setScale(1);
    setAlpha(1);
  }
}
