/*
 * Base for physics-backed sprites: each instance gets its own public properties map, where
 * subclasses look up their body under "body", and a default update that does nothing and returns
 * true. Both constructors only pass their arguments to AnimatedSprite.
 */
package de.callelia.wave.entity;

import com.game.engine.graphics.sprite.TileGrid;
import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.contract.PhysicsObject;
import de.callelia.wave.entity.contract.Stage;

import java.util.HashMap;

public abstract class ScriptedEntity extends AnimatedSprite implements PhysicsObject {
  public HashMap<String, Object> properties = new HashMap<String, Object>();

  public ScriptedEntity(String textureName, int framePixelSize) {
    super(textureName, framePixelSize);
  }

  public ScriptedEntity(String textureName, int framePixelSize, TileGrid frames) {
    super(textureName, framePixelSize, frames);
  }

  @Override
  public HashMap<String, Object> getProperties() {
    return this.properties;
  }

  @Override
  public boolean update(Stage stage) {
    return true;
  }
}
