/*
 * Defines a walking enemy on BaseEnemy with a max speed of 1.4, a push of 0.2, one looping strip
 * and a box-shaped body that the player can stomp.
 */
package de.callelia.wave.enemies;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public final class AlienEnemy extends BaseEnemy {
    public AlienEnemy(String rangeInfo) {
        super(rangeInfo, "data/dynamic_alien_128.png", 128, new TileGrid(2, 2, 128));
        addStrip(new AnimStrip(0, 0, 3, 0.12f));
        setStrip(0);
    }

    @Override
    protected float getMaxSpeed() {
        return 1.4f;
    }

    @Override
    protected float getPushImpulse() {
        return 0.2f;
    }

    @Override
    public void defineFixture(FixtureDef fixtureDef, Body body, float m) {
        PolygonShape b = new PolygonShape();
        // The box runs from -27 to 29 horizontally and from -52 to 46 vertically, each corner
        // scaled by m.
        b.a(new float[]{-27 * m, -52 * m, 29 * m, -52 * m, 29 * m, 46 * m, -27 * m, 46 * m});

        fixtureDef.shape = b;
        fixtureDef.b = 1.0f;
        fixtureDef.d = 1.0f;
        fixtureDef.c = 0.0f;
        body.b(true);
        // When topSafe is false, a player more than 10 units above origin stomps this enemy
        // instead of being hurt.
        topSafe = false;

        // With w 64, h 120 and offset -8, the top sensor sits at y 52 and is 38 wide, and the side
        // sensors sit at (±52, -58).
        setupSensors(body, 64, 120, -8);
    }
}
