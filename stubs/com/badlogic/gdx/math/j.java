// Stand-in for the engine's 3D vector (obfuscated math.j); also the camera's vector type.
package com.badlogic.gdx.math;

public class j {
    public float x, y, z;

    public j() {}
    public j(float x, float y, float z) { a(x, y, z); }

    public j a(float x, float y, float z) { this.x = x; this.y = y; this.z = z; return this; }
}
