package de.callelia.wave.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.entity.contract.Ground;

/**
 * Sensor fixture of a fixed size attached to a body.
 * 
 */
public class Sensor implements Ground {

    /**
     * Keeps the sensor ID.
     */
    public int sensorId;

    /**
     * This creates a new sensor on a fixed body with a fixed size and fixed
     * position.
     * 
     * @param body
     *            A valid box 2d body reference that is already anchored at the
     *            desired position on a level.
     * @param sensorId
     *            A positive sensor ID that identifies this sensor.
     * @param width
     *            The width of this sensor in pixels.
     * @param height
     *            The height of this sensor in pixels.
     * @param origin
     *            The relative origin at which the sensor is allocated on the
     *            body.
     */
    public Sensor(final Body body, final int sensorId, final int width,
            final int height, final Vector2 origin) {
        // Require body reference
        if (body == null) {
            // This check runs before any shape is created, so a null body leaves nothing
            // allocated.
            throw new RuntimeException("Body may not be null");
        }
        // The sensor id is required
        if (sensorId <= 0) {
            // Zero and negative ids are rejected. Width and height are then multiplied by 0.01 and
            // halved, so a 64 by 32 pixel sensor passes 0.32 and 0.16.
            throw new RuntimeException("Invalid sensor id specified");
        }
        // Remember the id of this sensor.
        this.sensorId = sensorId;
        // Create a new shape for the sensor.
        PolygonShape shape = new PolygonShape();
        // Set the shape to a box and apply the allocated size
        // and position.
        shape.a(width * 0.01F / 2.0F, height * 0.01F
                / 2.0F, origin.a(0.01F));
        // Each fixture is described by a definition.
        FixtureDef fdef = new FixtureDef();
        // We assign the fixture shape we've just created to it.
        fdef.shape = shape;
        // Make the fixture a sensor.
        fdef.isSensor = true;
        // Allocate the fixture and set this sensor as its user data.
        body.a(fdef).a(this);
        shape.dispose();
    }

}
