// Stand-in for the engine's Box2D Body: wraps org.jbox2d.dynamics.Body (one wrapper per body, kept in its user data).
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.a_2;
import java.util.ArrayList;
import org.jbox2d.common.Vec2;

public class Body {
    final org.jbox2d.dynamics.Body jb;
    /** getWorld() */
    public final World b;
    /** getFixtureList(), in creation order */
    public final a_2<Fixture> c = new a_2<>();
    /** user data */
    public Object e;

    Body(World w, org.jbox2d.dynamics.Body jb) {
        b = w;
        this.jb = jb;
        jb.setUserData(this);
    }

    /** getPosition, a copy */
    public Vector2 a() { Vec2 p = jb.getPosition(); return new Vector2(p.x, p.y); }
    /** getAngle */
    public float b() { return jb.getAngle(); }
    /** getLinearVelocity, a copy */
    public Vector2 c() { Vec2 v = jb.getLinearVelocity(); return new Vector2(v.x, v.y); }
    /** getAngularVelocity */
    public float d() { return jb.getAngularVelocity(); }
    /** getMass */
    public float f() { return jb.getMass(); }
    /** setAwake(true) */
    public void g() { jb.setAwake(true); }
    /** wake-up */
    public void e() { jb.setAwake(true); }
    /** setTransform(x, y, 0) */
    public void a(float x, float y) { b.run(() -> jb.setTransform(new Vec2(x, y), 0f)); }
    /** setLinearVelocity */
    public void b(float vx, float vy) { jb.setLinearVelocity(new Vec2(vx, vy)); }
    /** applyLinearImpulse at the centre of mass */
    public void c(float ix, float iy) { jb.applyLinearImpulse(new Vec2(ix, iy), jb.getWorldCenter()); }
    /** setAngularVelocity */
    public void a(float w) { jb.setAngularVelocity(w); }
    /** applyTorque */
    public void b(float t) { jb.applyTorque(t); }
    /** setLinearDamping */
    public void c(float d) { jb.setLinearDamping(d); }
    /** setAngularDamping */
    public void d(float d) { jb.setAngularDamping(d); }
    /** setGravityScale */
    public void e(float s) { jb.setGravityScale(s); }
    /** setActive */
    public void a(boolean on) { b.run(() -> jb.setActive(on)); }
    /** setFixedRotation */
    public void b(boolean on) { jb.setFixedRotation(on); }

    public Fixture a(FixtureDef d) { return createFixture(d); }

    public Fixture createFixture(FixtureDef d) {
        org.jbox2d.dynamics.FixtureDef j = new org.jbox2d.dynamics.FixtureDef();
        j.shape = d.shape.jb();
        j.friction = d.b;
        j.restitution = d.c;
        j.density = d.d;
        j.isSensor = d.isSensor;
        return add(j, d.filter);
    }

    public Fixture createFixture(Shape s, float density) {
        org.jbox2d.dynamics.FixtureDef j = new org.jbox2d.dynamics.FixtureDef();
        j.shape = s.jb();
        j.density = density;
        return add(j, new Filter());
    }

    private Fixture add(org.jbox2d.dynamics.FixtureDef j, Filter f) {
        org.jbox2d.dynamics.Fixture x = jb.createFixture(j);
        if (x == null) throw new IllegalStateException("createFixture inside a world step");
        Fixture w = new Fixture(this, x);
        w.a(f);
        c.add(w);
        return w;
    }

    /** destroyFixture; the fixture leaves c only after jbox2d (and its end contacts) are done. */
    public void destroyFixture(Fixture f) {
        // During a step, the removal waits until World.a has finished stepping; Box2D itself
        // ignores such a call while the world is locked.
        b.run(() -> {
            jb.destroyFixture(f.jb);
            ArrayList<Fixture> l = new ArrayList<>();
            for (org.jbox2d.dynamics.Fixture x = jb.getFixtureList(); x != null; x = x.getNext()) l.add(0, (Fixture) x.getUserData());
            c.c();
            for (Fixture x : l) c.add(x);
        });
    }
}
