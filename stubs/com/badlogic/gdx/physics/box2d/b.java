// Stand-in for an unidentified engine physics class the game only constructs (Level's unused mouseJoint field).
package com.badlogic.gdx.physics.box2d;

public class b {
    public b(boolean x) {}
}
