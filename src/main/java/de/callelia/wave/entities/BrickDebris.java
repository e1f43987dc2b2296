/*
 * A small brick fragment that is pushed upward with a random sideways spread and grows in drawn
 * size on each update. Its texture is picked at random from two parts. onName and onBody both
 * reset the scale to 0.6, and onBody also resets the body, sets its category bits to 0 and repeats
 * the push.
 */
package de.callelia.wave.entities;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.core.BodyFilters;
import de.callelia.wave.entity.contract.BodyListener;
import de.callelia.wave.entity.contract.Stage;
import de.callelia.wave.entity.ScriptedEntity;

public final class BrickDebris extends ScriptedEntity implements BodyListener {

    /**
     * Grows by 0.02 per update and stops once it reaches 2.4 or more, so starting from 0.6 it
     * takes about 90 updates.
     */
    private float currentScale = 0.6f;

    public BrickDebris() {
        super(getRandomTexture(), 16);
    }

    private static String getRandomTexture() {
        int r = MathUtils.random(1, 2);
        return (r == 1 ? "data/dynamic_brickpart1_16.png" :
                r == 2 ? "data/dynamic_brickpart2_16.png" :
                null);
    }

    @Override
    public final boolean update(Stage stage) {
        if (currentScale < 2.4f) {
            currentScale += 0.02f;
        }
        setScale(currentScale);
        return true;
    }

    @Override
    public final void defineFixture(FixtureDef fixtureDef, Body body, float n) {
        PolygonShape shape = new PolygonShape();
        shape.a(new float[] {
                -6 * n, -6 * n,
                6 * n, -6 * n,
                6 * n, 6 * n,
                -6 * n, 6 * n
        });

        fixtureDef.shape = shape;
        fixtureDef.b = 2f;
        fixtureDef.d = 2f;
        fixtureDef.filter.b = 0;
        fixtureDef.c = 0f;

        applyRandomImpulse(body);
    }

    private static void applyRandomImpulse(Body body) {
        // Both parts of the push are multiplied by the value from body.f(): the sideways part by
        // -3 to 3 and the upward part by 5 to 7.
        float mass = body.f();
        body.c(MathUtils.random(-3f, 3f) * mass, mass * MathUtils.random(5f, 7f));
    }

    @Override
    public final void onContact(Fixture fixture, Fixture other, int pos) {

    }

    @Override
    public final void onHit(Fixture fixture, int pos) {

    }


    @Override
    public final void onName(String name) {
        currentScale = 0.6f;
        setScale(currentScale);
    }

    @Override
    public final void onBody(Body body) {
        body.b(0f, 0f);
        body.e(1f);
        BodyFilters.setCategoryBits(body, (short) 0);
        applyRandomImpulse(body);
    }
}
