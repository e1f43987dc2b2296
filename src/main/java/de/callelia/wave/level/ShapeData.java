/*
 * PAIRS BOUNDS WITH A SHAPE TYPE. THE ONE-ARGUMENT CONSTRUCTOR USES TYPE 0, WHICH GROUNDBUILDER
 * TREATS AS A FULL FLAT BOX.
 */
package de.callelia.wave.level;

public final class ShapeData {

    com.badlogic.gdx.math.h bounds;
    int type;

    public ShapeData(com.badlogic.gdx.math.h bounds, int type) {
        this.bounds = bounds;
        this.type = type;
    }

    public ShapeData(com.badlogic.gdx.math.h bounds) {
        this(bounds, 0x0000);
    }

   public static float[] scaleToMeters(float[] input) {
        // SCALES THE ARRAY IN PLACE AND RETURNS THE SAME ARRAY, SO 250 BECOMES 2.5.
        for (int i = 0; i < input.length; i++) input[i] *= 0.01f;
       return input;
    }
}
