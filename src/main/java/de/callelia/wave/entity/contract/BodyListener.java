/*
 * Callback that gets a Box2D Body and a name as two separate calls.
 */
package de.callelia.wave.entity.contract;

import com.badlogic.gdx.physics.box2d.Body;

public interface BodyListener {

  void onBody(Body body);

  void onName(String name);
}
