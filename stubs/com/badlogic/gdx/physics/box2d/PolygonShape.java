// Stand-in for the engine's Box2D PolygonShape: wraps org.jbox2d.collision.shapes.PolygonShape.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import org.jbox2d.common.Vec2;

/**
 * Forwards each vertex-array and box setup to a jbox2d PolygonShape, exposed through jb().
 */
public class PolygonShape extends Shape {
    private final org.jbox2d.collision.shapes.PolygonShape jb = new org.jbox2d.collision.shapes.PolygonShape();

    org.jbox2d.collision.shapes.Shape jb() { return jb; }

    /** set(vertices x0,y0,x1,y1..) */
    public void a(float[] v) {
        Vec2[] p = new Vec2[v.length / 2];
        for (int k = 0; k < p.length; k++) p[k] = new Vec2(v[2 * k], v[2 * k + 1]);
        jb.set(p, p.length);
    }

    public void set(float[] v) { a(v); }

    public void a(float hx, float hy) { jb.setAsBox(hx, hy); }

    public void setAsBox(float hx, float hy) { jb.setAsBox(hx, hy); }

    /** setAsBox(hx, hy, centre, angle 0) */
    public void a(float hx, float hy, Vector2 c) { jb.setAsBox(hx, hy, new Vec2(c.x, c.y), 0f); }
}
