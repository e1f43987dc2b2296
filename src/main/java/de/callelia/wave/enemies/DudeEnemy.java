/*
 * Drives a ranged enemy that stands idle, now and then plays a one-off attack strip, and shoots
 * when a horizontal raycast in front of it finds something. Each update first handles a pending
 * hit. It then runs the idle branch (moveState 0) or the attack branch (moveState 1), and ends by
 * deferring to BaseEnemy.update. Timing rests on millisecond stamps: lastStateChange plus
 * randomDelay gates attacks, attackTimer caps an attack at 2000 ms, and lastShotCheck and
 * lastShotTime throttle shooting. takeHit sets justHit so that later updates can turn the enemy
 * toward the player.
 */
package de.callelia.wave.enemies;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.Stage;
import de.callelia.wave.map.MapObject;

public final class DudeEnemy
        extends BaseEnemy
{
    /**
     * All four hold System.currentTimeMillis() stamps. The constructor sets lastStateChange and
     * lastShotCheck, so the first attack and the first raycast wait their full intervals.
     * lastShotTime starts at 0, so the first shot is not held back by the 500 ms gap.
     */
    private long lastStateChange = 0, attackTimer = 0, lastShotCheck = 0, lastShotTime = 0;
    private int randomDelay = 0;

    /**
     * takeHit sets these two fields. justHit stays true until update sees more than 400 ms past
     * hitTime and clears it.
     */
    private boolean justHit = false;
    private long hitTime = 0;

    public DudeEnemy(String rangeInfo)
    {
        super(rangeInfo, "data/dynamic_dude1_128_anim.png", 128, new TileGrid(4, 3, 128));

        // Strips take indices 0 to 4 in the order they are added. update sets strip 2 while idle
        // and calls setStripOnce(1, 0) when an attack starts.
        addStrip(new AnimStrip(0, 6, 6, 1));
        addStrip(new AnimStrip(1, 7, 7, 2));
        addStrip(new AnimStrip(2, 0, 5, 0.15f));
        addStrip(new AnimStrip(15, 9, 9, 1));
        addStrip(new AnimStrip(3, 8, 8, 1));
        setStrip(2);

        lastStateChange = System.currentTimeMillis();
        randomizeDelay();
        lastShotCheck = System.currentTimeMillis();

        health = 3;
    }

    private void randomizeDelay()
    {
        randomDelay = com.badlogic.gdx.math.c.a(0, 1000);
    }

    @Override
    public void defineFixture(FixtureDef fd, Body body, float size)
    {
        // Before scaling, the box spans x from -20 to 20 and y from -60 to 38. With size 0.5 it is
        // 20 wide and 49 tall.
        PolygonShape boxShape = new PolygonShape();
        boxShape.set(new float[] { -20 * size, -60 * size, 20 * size, -60 * size, 20 * size, 38 * size,
                -20 * size, 38 * size });

        fd.shape = boxShape;
        fd.b = 1f;
        fd.c = 0.0f;
        fd.d = 3;

        body.b(true);

        topSafe = true;
        setupSensors(body, 48, 115, -20);
    }

    @Override
    public boolean update(Stage stage)
    {
        // A hit waits 400 ms, then turns to face the player and returns to idle, ending any
        // moveState 1 phase early. Equal position.x keeps the current facing.
        if(justHit)
        {
            if(System.currentTimeMillis() - hitTime > 400)
            {
                // turn towards the player after being hit
                if(stage.getPlayer().position.x < position.x && facing == 1)
                {
                    facing = -1;
                }
                else if(stage.getPlayer().position.x > position.x && facing == -1)
                {
                    facing = 1;
                }

                justHit = false;

                returnToIdle();
            }
        }

        // If the idle branch finds strip 0 showing, it switches back to strip 2. A dead enemy is
        // left on its current strip.
        if(moveState == 0 && currentStrip == 0 && !dead)
        {
            setStrip(2);
        }

        if(moveState == 0)
        {
            // With randomDelay 300, the next attack starts once more than 4300 ms have passed
            // since lastStateChange. A new delay is drawn at the same moment, so each wait gets
            // its own delay.
            if(System.currentTimeMillis() - lastStateChange > randomDelay + 4000 && !dead)
            {
                randomizeDelay();
                moveState = 1;
                attackTimer = System.currentTimeMillis();
                setStripOnce(1, 0);
            }

            // Raycasts at most once per 50 ms, and shots are at least 500 ms apart. The ray runs
            // 600 along x in the facing direction at the same y.
            if(System.currentTimeMillis() - lastShotCheck > 50 && !dead)
            {
                int range = 600;

                MapObject o =
                        stage.raycast(position.x, position.y, position.x + (facing * range), position.y);
                lastShotCheck = System.currentTimeMillis();

                // A null result means the ray found nothing. The check timer was already reset, so
                // the next raycast still waits another 50 ms.
                if(o != null)
                {
                    if(System.currentTimeMillis() - lastShotTime >= 500)
                    {
                        // The spawn sits 62 ahead in the facing direction and 10 below position.y.
                        stage.spawnEntity(855,
                                          (int) (position.x + (facing * 62)),
                                          (int) position.y - 10,
                                          0,
                                          String.valueOf(facing));
                        SoundManager.playSound("shot");
                        lastShotTime = System.currentTimeMillis();
                    }
                }
            }
        }
        else if(moveState == 1)
        {
            // An attack phase ends 2000 ms after attackTimer was set, unless a hit has already
            // ended it through returnToIdle.
            if(System.currentTimeMillis() - attackTimer > 2000)
            {
                returnToIdle();
            }
        }

        return super.update(stage);
    }

    /**
     * The hit handler and the attack timeout both call this. Resetting lastStateChange restarts
     * the 4000 ms plus randomDelay wait before the next attack.
     */
    private void returnToIdle()
    {
        moveState = 0;
        lastStateChange = System.currentTimeMillis();
        setStrip(2);
    }

    @Override
    protected float getMaxSpeed()
    {
        return 1.2f;
    }

    @Override
    protected float getPushImpulse()
    {
        return 0.2f;
    }

    @Override
    public void takeHit()
    {
        // super.takeHit runs first. The hit time is recorded afterwards so that update reacts 400
        // ms later.
        super.takeHit();
        justHit = true;
        hitTime = System.currentTimeMillis();
    }
}
