/*
 * Receives a map object together with a FixtureDef and a Body.
 */
package de.callelia.wave.scene.api;

import com.badlogic.gdx.physics.box2d.Body;
import de.callelia.wave.map.MapObject;

public interface BodyCallback {
    void handleBody(MapObject object, com.badlogic.gdx.physics.box2d.FixtureDef world, Body body);
}
