/*
 * A loose physics stone with a 64-pixel frame and an eight-sided collision shape; it has no update
 * behavior of its own and exposes a property map.
 */
package de.callelia.wave.entities;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.contract.PhysicsObject;
import de.callelia.wave.entity.contract.Stage;

import java.util.HashMap;

public final class Stone extends AnimatedSprite implements PhysicsObject {

    /**
     * Returned by reference from getProperties, so callers read and change this same map.
     */
    private HashMap<String, Object> properties;

    public Stone() {
        super("data/dynamic_stone_64.png", 64);

        properties = new HashMap<>();
    }

    @Override
    public final HashMap<String, Object> getProperties() {
        return properties;
    }

    @Override
    public final void defineFixture(FixtureDef fixtureDef, Body body, float n) {
        PolygonShape shape = new PolygonShape();
        // A 56 by 56 square with each corner cut off by 6 horizontally and 8 vertically, listed
        // counter-clockwise starting from the left side.
        shape.a(new float[] {
                -28 * n, -20 * n,
                -22 * n, -28 * n,
                22 * n, -28 * n,
                28 * n, -20 * n,
                28 * n, 20 * n,
                22 * n, 28 * n,
                -22 * n, 28 * n,
                -28 * n, 20 * n
        });

        fixtureDef.shape = shape;
        fixtureDef.b = 2f;
        fixtureDef.d = 50f;
        fixtureDef.c = 0f;

        body.b(true);
    }

    @Override
    public final void onContact(Fixture fixture, Fixture other, int pos) {
    }

    @Override
    public final boolean update(Stage stage) {
        return true;
    }

    @Override
    public final void onHit(Fixture fixture, int pos) {

    }


}
