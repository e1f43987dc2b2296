// Stand-in for the engine's Box2D CircleShape: wraps org.jbox2d.collision.shapes.CircleShape.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class CircleShape extends Shape {
    private final org.jbox2d.collision.shapes.CircleShape jb = new org.jbox2d.collision.shapes.CircleShape();

    org.jbox2d.collision.shapes.Shape jb() { return jb; }

    public void a(float r) { jb.m_radius = r; }

    public void setRadius(float r) { jb.m_radius = r; }

    /** setPosition (local centre) */
    public void a(Vector2 p) { jb.m_p.set(p.x, p.y); }
}
