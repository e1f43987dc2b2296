/*
 * Supplies a BaseEnemy subclass with its sprite sheet, two strips, a low flat hitbox with sensors,
 * and its speed and push values. onHit is left empty.
 */
package de.callelia.wave.enemies;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;

/**
 * Has no update override. All behaviour comes from BaseEnemy, tuned by getMaxSpeed and
 * getPushImpulse() below.
 */
public final class ScorpionEnemy
        extends BaseEnemy
{
    public ScorpionEnemy(String rangeInfo)
    {
        super(rangeInfo,
              "data/dynamic_scorpion_128_anim.png", 128, new TileGrid(4, 2, 128));

        // The two strips take indices 0 and 1 in the order added, and strip 0 is set straight
        // away.
        addStrip(new AnimStrip(0, 0, 3, 0.13f));
        addStrip(new AnimStrip(15, 3, 3, 1));
        setStrip(0);
    }

    @Override
    public void defineFixture(FixtureDef fd, Body body, float size)
    {
        PolygonShape boxShape = new PolygonShape();
        // Before scaling, the box runs from y -58 to -8 and x from -48 to 48, so it is 50 tall and
        // 96 wide. With size 0.5 that becomes 25 by 48.
        boxShape.set(new float[] { -48 * size, -58 * size, 48 * size, -58 * size, 48 * size, -8 * size,
                -48 * size, -8 * size });

        fd.shape = boxShape;
        fd.b = 1f;
        fd.d = 2.0f;
        fd.c = 0.0f;

        body.b(true);

        setupSensors(body, 100, 40, -40);
    }

    /**
     * The empty body overrides BaseEnemy's onHit without calling super, so sensor hits do nothing
     * here.
     */
    @Override
    public void onHit(Fixture contactFixture, int sensorIndex)
    {
    }

    @Override
    protected float getMaxSpeed()
    {
        // At 0.8, this is the lowest max speed of the enemies in this package, against 1.0 for
        // Rokko and Snake and 1.2 for Dude.
        return 0.8f;
    }

    @Override
    protected float getPushImpulse()
    {
        return 0.2f;
    }
}
