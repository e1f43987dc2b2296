// Stand-in for the engine's Box2D Contact: a view of one jbox2d contact during a listener call.
package com.badlogic.gdx.physics.box2d;

public class Contact {
    private final org.jbox2d.dynamics.contacts.Contact jb;

    /**
     * A new wrapper is made for each callback; libGDX reuses one Contact object.
     */
    Contact(org.jbox2d.dynamics.contacts.Contact jb) { this.jb = jb; }

    /** getFixtureA */
    public Fixture a() { return (Fixture) jb.getFixtureA().getUserData(); }
    /** getFixtureB */
    public Fixture b() { return (Fixture) jb.getFixtureB().getUserData(); }
}
