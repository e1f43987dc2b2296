// Stand-in for the engine's Box2D Filter (b = maskBits); sent to jbox2d by Fixture.
package com.badlogic.gdx.physics.box2d;

public class Filter {
    public short categoryBits = 1;
    /** maskBits */
    public short b = -1;
}
