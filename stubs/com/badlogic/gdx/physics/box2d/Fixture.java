// Stand-in for the engine's Box2D Fixture: wraps org.jbox2d.dynamics.Fixture (one wrapper per fixture, kept in its user data).
package com.badlogic.gdx.physics.box2d;

public class Fixture {
    final org.jbox2d.dynamics.Fixture jb;
    /** getBody() */
    public final Body a;
    private Object data;
    private final Filter filter = new Filter();

    Fixture(Body body, org.jbox2d.dynamics.Fixture jb) {
        a = body;
        this.jb = jb;
        jb.setUserData(this);
    }

    public Object b() { return data; }
    public Object getUserData() { return data; }
    public void a(Object o) { data = o; }
    public void setUserData(Object o) { data = o; }

    /** getFilterData, a copy */
    public f a() {
        // Returns a fresh object on every call; libGDX hands back one shared Filter.
        f r = new f();
        r.categoryBits = filter.categoryBits;
        r.b = filter.b;
        return r;
    }

    public f getFilterData() { return a(); }

    /** setFilterData, stores a copy */
    public void a(Filter f) {
        filter.categoryBits = f.categoryBits;
        filter.b = f.b;
        // No groupIndex is set, so jbox2d keeps it at 0.
        org.jbox2d.dynamics.Filter j = new org.jbox2d.dynamics.Filter();
        j.categoryBits = f.categoryBits & 0xFFFF;
        j.maskBits = f.b & 0xFFFF;
        jb.setFilterData(j);
    }

    public void setFilterData(Filter f) { a(f); }
}
