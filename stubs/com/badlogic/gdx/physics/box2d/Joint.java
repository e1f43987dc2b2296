// Stand-in for the engine's Box2D Joint: holds the jbox2d joint made by World.a(p).
package com.badlogic.gdx.physics.box2d;

public class Joint {
    final org.jbox2d.dynamics.joints.Joint jb;

    Joint(org.jbox2d.dynamics.joints.Joint jb) { this.jb = jb; }
}
