/*
 * Larger walker on a 128 sheet that extends BaseEnemy directly. It supplies its own walk and
 * squash strips, a 1.6 top speed and a 0.3 push. Its body is a circle shifted down in the frame,
 * with sensors placed to match.
 */
package de.callelia.wave.enemies;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Quick stompable walker, pushing 0.3 per tick up to 1.6.
 */
public final class MonkeyEnemy extends BaseEnemy {
    public MonkeyEnemy(String rangeInfo) {
        super(rangeInfo, "data/dynamic_monkey_128_anim.png", 128, new TileGrid(2, 2, 128));
        addStrip(new AnimStrip(0, 0, 2, 0.1f));
        addStrip(new AnimStrip(15, 3, 3, 1.0f));
        setStrip(0);
    }

    @Override
    protected float getMaxSpeed() {
        return 1.6f;
    }

    @Override
    protected float getPushImpulse() {
        return 0.3f;
    }

    @Override
    public void defineFixture(FixtureDef fixtureDef, Body body, float m) {
        // Crouched: a circle in the lower part of the frame, from y -60 to 12.
        CircleShape b = new CircleShape();
        b.a(36 * m);
        // A 36 radius centred 24 below the middle gives the span -24 - 36 = -60 to -24 + 36 = 12.
        b.a(new Vector2(0, -24 * m));
        fixtureDef.shape = b;
        fixtureDef.b = 1.0f;
        fixtureDef.d = 2.0f;
        fixtureDef.c = 0;
        body.b(true);

        // The -24 matches the circle's centre offset.
        setupSensors(body, 80, 80, -24);
    }
}
