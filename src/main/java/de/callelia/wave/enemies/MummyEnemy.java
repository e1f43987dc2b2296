/*
 * Slow walker on a 128 sheet that extends BaseEnemy directly. It has strips with a 0.2 frame time,
 * a 0.6 top speed and a 0.1 push. Its body is a box rather than the circle the other walkers use.
 */
package de.callelia.wave.enemies;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/**
 * Slow stompable walker, pushing 0.1 per tick up to 0.6.
 */
public final class MummyEnemy extends BaseEnemy {
    public MummyEnemy(String rangeInfo) {
        super(rangeInfo, "data/dynamic_mumy_128_anim.png", 128, new TileGrid(2, 2, 128));
        addStrip(new AnimStrip(0, 0, 2, 0.2f));
        addStrip(new AnimStrip(15, 3, 3, 1.0f));
        setStrip(0);
    }

    @Override
    protected float getMaxSpeed() {
        return 0.6f;
    }

    @Override
    protected float getPushImpulse() {
        return 0.1f;
    }

    @Override
    public void defineFixture(FixtureDef fixtureDef, Body body, float m) {
        PolygonShape b = new PolygonShape();
        // Corners run counter-clockwise from bottom left, giving a box 48 wide and 100 tall from y
        // -60 to 40, all scaled by m.
        b.a(new float[]{-24 * m, -60 * m, 24 * m, -60 * m, 24 * m, 40 * m, -24 * m, 40 * m});

        fixtureDef.shape = b;
        fixtureDef.b = 1.0f;
        fixtureDef.d = 2.0f;
        fixtureDef.c = 0.0f;
        body.b(true);

        // Top strip 4 above the box, edge sensors 6 below it.
        setupSensors(body, 48, 120, -16);
    }
}
