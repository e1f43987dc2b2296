/*
 * Runs a ground enemy that alternates between walking and a timed attack that ends by asking the
 * stage to spawn 855's sibling 885 ahead of it. After more than 2000 ms without attacking, it
 * enters the attack with moveState 1. Just over 1000 ms later it returns to moveState 0, plays
 * strip 1 once and spawns. BaseEnemy.update then runs on every frame.
 */
package de.callelia.wave.enemies;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import de.callelia.wave.entity.contract.Stage;

public final class SnakeEnemy
        extends BaseEnemy
{
    private boolean attacking = false;

    /**
     * Both timers start at 0, so the first update with the enemy alive already starts an attack.
     */
    private long lastAttackTime, attackStartTime;

    public SnakeEnemy(String rangeInfo)
    {
        super(rangeInfo,
              "data/dynamic_snake_128_anim.png", 128, new TileGrid(4, 2, 128));

        addStrip(new AnimStrip(0, 0, 3, 0.2f));
        addStrip(new AnimStrip(15, 5, 5, 1));
        addStrip(new AnimStrip(1, 4, 4, 0.4f));
        setStrip(0);
    }

    @Override
    public void defineFixture(FixtureDef fd, Body body, float size)
    {
        PolygonShape boxShape = new PolygonShape();
        // Before scaling, the box spans y from -58 to -28, which makes it 30 tall, shorter than
        // the scorpion's 50.
        boxShape.set(new float[] { -48 * size, -58 * size, 48 * size, -58 * size, 48 * size, -28 * size,
                -48 * size, -28 * size });

        fd.shape = boxShape;
        fd.b = 1f;
        fd.d = 2.0f;
        fd.c = 0.0f;

        body.b(true);

        setupSensors(body, 90, 50, -36);
    }

    @Override
    public boolean update(Stage stage)
    {
        // Read once so that every comparison and assignment in this update uses the same moment.
        long currentTime = System.currentTimeMillis();

        if(attacking)
        {
            // lastAttackTime is reset at the spawn, so the next attack begins more than 2000 ms
            // after this spawn, not after the attack began.
            if(currentTime - attackStartTime > 1000)
            {
                attackStartTime = currentTime;
                lastAttackTime = currentTime;
                attacking = false;
                moveState=0;
                setStripOnce(1, 0);
                // The spawn sits 40 ahead in the facing direction. With facing -1 that is
                // position.x - 40.
                stage.spawnEntity(885,
                                  (int) position.x + facing * 40,
                                  (int) position.y + 20,
                                  0,
                                  String.valueOf(facing));
            }
        }
        else
        {
            // A dead snake never starts a new attack, but an attack already under way still
            // finishes and spawns.
            if(currentTime - lastAttackTime > 2000 && !dead)
            {
                lastAttackTime = currentTime;
                attacking = true;
                moveState=1;
            }
        }

        return super.update(stage);
    }

    @Override
    protected float getMaxSpeed()
    {
        return 1.0f;
    }

    @Override
    protected float getPushImpulse()
    {
        return 0.1f;
    }
}
