package de.callelia.wave.entity.contract;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.HashMap;

/**
 * Lifecycle interface for objects with Box2D physics bodies.
 */
public interface PhysicsObject {

  /**
   * Define the Box2D fixture for this entity and set up the body.
   */
  void defineFixture(FixtureDef fixtureDef, Body body, float unitScale);

  /**
   * Called once per update. FallingStone2 and Bullet5 return false after they are destroyed or
   * hit.
   */
  boolean update(Stage stage);

  HashMap<String, Object> getProperties();

  /**
   * Gives no other fixture, unlike onContact, so an end-of-contact cannot tell what it left.
   */
  void onHit(Fixture fixture, int geomIndex);

  void onContact(Fixture fixture, Fixture other, int geomIndex);
}
