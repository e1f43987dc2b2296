// Stand-in for the engine's Box2D Shape: base of PolygonShape and CircleShape, holding the jbox2d shape.
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
    abstract org.jbox2d.collision.shapes.Shape jb();

    /** Nothing native to free: jbox2d copies the shape into each fixture. */
    public void dispose() {}
}
