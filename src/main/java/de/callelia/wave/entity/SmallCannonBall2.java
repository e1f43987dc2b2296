/*
 * A small round physics entity drawn on layer 0 that kills any BaseEnemy it touches and plays a
 * sound for each such kill. Every other contact is ignored.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.FixtureUtils;
import de.callelia.wave.entity.contract.PhysicsObject;
import de.callelia.wave.enemies.BaseEnemy;

public final class SmallCannonBall2 extends ScriptedEntity {

    public SmallCannonBall2() {
        super("data/dynamic_cball_small_64.png", 64);
        this.layer = 0;
    }

    @Override
    public final void defineFixture(FixtureDef fixtureDef, Body body, float scale) {
        CircleShape shape = new CircleShape();
        shape.setRadius(12 * scale);
        fixtureDef.shape = shape;
        fixtureDef.b = 0.1F;
        fixtureDef.d = 10;
        fixtureDef.c = 0;
        body.b(false);
    }

    @Override
    public final void onContact(Fixture fixture, Fixture other, int geomIndex) {
        // getPhysicsObject finds the object either as the fixture's user data or as the sprite of
        // a MapObject stored there. It returns null otherwise, so plain map fixtures are skipped.
        PhysicsObject obj = FixtureUtils.getPhysicsObject(other);
        if (obj != null && obj instanceof BaseEnemy) {
            ((BaseEnemy) obj).kill();
            // Plays after kill(), once for every contact that begins with an enemy.
            SoundManager.playSound("jumped_upon");
        }
    }

    @Override
    public final void onHit(Fixture fixture, int geomIndex) {
        // no-op
    }
}
