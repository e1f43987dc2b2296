package de.callelia.wave.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Sensor that keeps a trigger count.
 * 
 */
public final class CountingSensor extends Sensor {

    /**
     * Contains the amount of times this sensor has been triggered.
     */
    public int triggerCount = 0;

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
    public CountingSensor(final Body body, final int sensorId,
            final int width, final int height, final Vector2 origin) {
        // Create sensor
        super(body, sensorId, width, height, origin);
    }

    /**
     * Tests whether the sensor is untriggered.
     * 
     * @return True if the trigger count is zero.
     */
    public boolean isUntriggered() {
        // Only a count of exactly zero counts as untriggered. Any other value, including a
        // negative one, counts as triggered.
        return this.triggerCount == 0;
    }

}
