// Stand-in for the engine's 4x4 matrix: column-major values, filled by the camera.
package com.badlogic.gdx.math;

public class Matrix4 {
    /**
     * All values start at zero, not at the identity matrix as in libGDX.
     */
    public final float[] val = new float[16];
}
