/*
 * Runs a two-state enemy that switches state on playerDistance. State 0 becomes 1 below 500, and
 * state 1 becomes 0 above 600. The gap between the thresholds keeps it from flipping back and
 * forth at one boundary. Each state picks a moveState, and each switch plays a strip once.
 * Everything else, including the return value, comes from BaseEnemy.update.
 */
package de.callelia.wave.enemies;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import de.callelia.wave.entity.contract.Stage;

public final class RokkoEnemy
        extends BaseEnemy
{
    /**
     * Holds 0 or 1. It starts at 0 and only update changes it.
     */
    private int state;

    public RokkoEnemy(String rangeInfo)
    {
        super(rangeInfo,
              "data/dynamic_rokko_128_anim.png", 128, new TileGrid(4, 4, 128));

        addStrip(new AnimStrip(0, 4, 4, 1));
        addStrip(new AnimStrip(4, 0, 0, 1));
        addStrip(new AnimStrip(1, 0, 3, 0.14f));
        addStrip(new AnimStrip(2, 0, 3, 0.14f, true));
        addStrip(new AnimStrip(3, 5, 12, 0.14f));
        setStrip(4);
        state = 0;
        // Starts in moveState 1 to match state 0, where update sets moveState to 1 whenever strip
        // 2 is not current.
        moveState=1;
    }

    @Override
    public boolean update(Stage stage)
    {
        float playerDistance = stage.getPlayer().position.b(position);

        switch(state)
        {
            case 0:
                if(currentStrip != 2)
                {
                    moveState = 1;
                }

                // At playerDistance 550 neither switch fires, because state 0 needs below 500 and
                // state 1 needs above 600.
                if(playerDistance < 500)
                {
                    state = 1;
                    setStripOnce(1, 3);
                }
                break;
            case 1:
                // While strip 1 is current, moveState is left as it is. Any other strip sets it to
                // 0.
                if(currentStrip != 1)
                {
                    moveState = 0;
                }

                if(playerDistance > 600)
                {
                    state = 0;
                    setStripOnce(2, 4);
                }
                break;
        }

        return super.update(stage);
    }

    @Override
    public void defineFixture(FixtureDef fd, Body body, float size)
    {
        PolygonShape boxShape = new PolygonShape();
        // The box runs from y -62 to 0, so none of it lies above the body's origin. topSafe is
        // false for this enemy.
        boxShape.set(new float[] { -50 * size, -62 * size, 50 * size, -62 * size, 50 * size, 0 * size,
                -50 * size, 0 * size });

        fd.shape = boxShape;
        fd.b = 1f;
        fd.d = 0.8f;
        fd.c = 0.0f;

        body.b(true);

        topSafe = false;
        setupSensors(body, 96, 64, -25);
    }

    @Override
    protected float getMaxSpeed()
    {
        return 1.0f;
    }

    @Override
    protected float getPushImpulse()
    {
        return 0.6f;
    }
}
