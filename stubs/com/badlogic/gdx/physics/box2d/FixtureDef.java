// Stand-in for the engine's Box2D FixtureDef (one spelling per field; b/c/d = friction/restitution/density).
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
    public Shape shape;
    /** friction */
    public float b = 0.2f;
    /** restitution */
    public float c;
    /** density */
    public float d;
    public boolean isSensor;
    public final Filter filter = new Filter();
}
