// Stand-in for the engine's 2D vector; the game's math.i is this same class (see README).
package com.badlogic.gdx.math;

public class Vector2 {
    public static final Vector2 Zero = new Vector2();
    public float x, y;

    public Vector2() {}
    public Vector2(float x, float y) { this.x = x; this.y = y; }
    public Vector2(Vector2 v) { this(v.x, v.y); }

    public Vector2 a(float x, float y) { this.x = x; this.y = y; return this; }
    public Vector2 a(Vector2 v) { return a(v.x, v.y); }
    public Vector2 a(float s) { x *= s; y *= s; return this; }
    public float b(Vector2 v) { return (float) Math.hypot(v.x - x, v.y - y); }
}
