/*
 * Base walker that the other small enemies extend. The public constructor fixes the flity sheet at
 * 64, and subclasses pass their own sheet and frame size through the protected one. BaseEnemy
 * reads getMaxSpeed and getPushImpulse for movement and calls defineFixture for the body. Both the
 * circle radius and the sensor offset follow the frame size: 16 - halfSize / 2 gives 0 at 64 and
 * -16 at 128.
 */
package de.callelia.wave.enemies;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Stompable round walker with ThrowingFlity's body and speed, minus the throwing. Crates and the
 * rifle range spawn it with "0,0,auto". Other critters reuse it with their own sheet: 2 by 2
 * frames, 0 to 2 walking and 3 squashed.
 */
public class FlityEnemy extends BaseEnemy {
    public FlityEnemy(String rangeInfo) {
        this(rangeInfo, "data/dynamic_flity_64_anim.png", 64);
    }

    protected FlityEnemy(String rangeInfo, String texture, int size) {
        // Both subclass sheets and the default one are cut as a 2 by 2 grid of frames at the given
        // size.
        super(rangeInfo, texture, size, new TileGrid(2, 2, size));
        addStrip(new AnimStrip(0, 0, 2, 0.12f));
        addStrip(new AnimStrip(15, 3, 3, 1.0f));
        setStrip(0);
    }

    @Override
    protected float getMaxSpeed() {
        return 0.8f;
    }

    @Override
    protected float getPushImpulse() {
        return 0.1f;
    }

    @Override
    public void defineFixture(FixtureDef fixtureDef, Body body, float m) {
        // Radius 28 for a 64 frame, as ThrowingFlity; larger frames scale it.
        CircleShape b = new CircleShape();
        // For a 128 frame, as SpikedFlity uses, halfSize 64 gives a radius of 60 before scaling by
        // m.
        b.a((halfSize - 4) * m);
        fixtureDef.shape = b;
        fixtureDef.b = 1.0f;
        fixtureDef.d = 2.0f;
        fixtureDef.c = 0;
        body.b(true);

        // Keeps the edge sensors 8 below the circle for any frame size (offset 0 at 64).
        setupSensors(body, frameSize, frameSize, 16 - halfSize / 2);
    }
}
