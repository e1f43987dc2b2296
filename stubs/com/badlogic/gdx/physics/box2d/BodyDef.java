// Stand-in for the engine's Box2D BodyDef; converted to org.jbox2d.dynamics.BodyDef in World.createBody.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/**
 * Only these three fields exist, unlike libGDX's fuller BodyDef.
 */
public class BodyDef {
    public enum BodyType {
        StaticBody(org.jbox2d.dynamics.BodyType.STATIC),
        KinematicBody(org.jbox2d.dynamics.BodyType.KINEMATIC),
        DynamicBody(org.jbox2d.dynamics.BodyType.DYNAMIC);

        final org.jbox2d.dynamics.BodyType jb;
        BodyType(org.jbox2d.dynamics.BodyType jb) { this.jb = jb; }
    }

    public BodyType type = BodyType.StaticBody;
    public final Vector2 position = new Vector2();
    public float angle;
}
