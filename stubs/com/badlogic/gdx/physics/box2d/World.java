// Stand-in for the engine's Box2D World: wraps org.jbox2d.dynamics.World and delegates.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.a.p;
import com.badlogic.gdx.utils.a_2;
import java.util.ArrayList;
import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.joints.RevoluteJointDef;

public class World {
    final org.jbox2d.dynamics.World jb;
    private final ArrayList<Runnable> later = new ArrayList<>();

    public World(Vector2 gravity) {
        jb = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
    }

    /** setContactListener: begin and end reach the game, inside step or from destroy/setActive. */
    public void a(e l) {
        jb.setContactListener(l == null ? null : new ContactListener() {
            public void beginContact(org.jbox2d.dynamics.contacts.Contact c) { l.a(new Contact(c)); }
            public void endContact(org.jbox2d.dynamics.contacts.Contact c) { l.b(new Contact(c)); }
            public void preSolve(org.jbox2d.dynamics.contacts.Contact c, Manifold m) {}
            public void postSolve(org.jbox2d.dynamics.contacts.Contact c, ContactImpulse i) {}
        });
    }

    /** step; changes asked for while the world was locked run right after it. */
    public void a(float dt) {
        // Iterations are fixed at 8 and 3; libGDX's step takes them as arguments.
        jb.step(dt, 8, 3);
        while (!later.isEmpty()) later.remove(0).run();
    }

    /** Runs r now, or after the current step when a contact callback asks from inside it. */
    void run(Runnable r) {
        // Queued changes run in request order once the step returns; libGDX has no such queue.
        if (jb.isLocked()) later.add(r); else r.run();
    }

    /** getBodies */
    public void a(a_2<Body> out) {
        out.c();
        for (org.jbox2d.dynamics.Body b = jb.getBodyList(); b != null; b = b.getNext()) out.add((Body) b.getUserData());
    }

    /** rayCast: every fixture on the ray goes to cb; its return value clips the ray as in Box2D. */
    public void a(n cb, Vector2 p1, Vector2 p2) {
        jb.raycast((f, pt, nrm, fr) -> cb.a((Fixture) f.getUserData(), fr), new Vec2(p1.x, p1.y), new Vec2(p2.x, p2.y));
    }

    public Body a(BodyDef d) { return createBody(d); }

    public Body createBody(BodyDef d) {
        org.jbox2d.dynamics.BodyDef j = new org.jbox2d.dynamics.BodyDef();
        j.type = d.type.jb;
        j.position.set(d.position.x, d.position.y);
        j.angle = d.angle;
        org.jbox2d.dynamics.Body b = jb.createBody(j);
        if (b == null) throw new IllegalStateException("createBody inside a world step");
        return new Body(this, b);
    }

    public void destroyBody(Body b) {
        run(() -> jb.destroyBody(b.jb));
    }

    /** createJoint: the definition is a revolute joint. */
    public Joint a(p d) {
        RevoluteJointDef j = new RevoluteJointDef();
        j.bodyA = d.b.jb;
        j.bodyB = d.c.jb;
        j.localAnchorA.set(d.e.x, d.e.y);
        j.localAnchorB.set(d.f.x, d.f.y);
        org.jbox2d.dynamics.joints.Joint r = jb.createJoint(j);
        if (r == null) throw new IllegalStateException("createJoint inside a world step");
        return new Joint(r);
    }

    /** destroyJoint; a joint already gone with one of its bodies is ignored. */
    public void a(Joint j) {
        run(() -> {
            for (org.jbox2d.dynamics.joints.Joint x = jb.getJointList(); x != null; x = x.getNext())
                if (x == j.jb) { jb.destroyJoint(x); return; }
        });
    }

    /** dispose: nothing native to free. */
    public void c() {
        jb.setContactListener(null);
    }
}
