/*
 * Moves an enemy through phases in the order 0, 1, 3, 2 and back to 0. Each frame it calls body.b
 * with a vertical value chosen by the current phase. Phase 1 ends when stage.overlapsSensor
 * reports something within 10 of position.x. Phase 2 ends once position.y passes startY, or
 * earlier under the condition shown in case 2. The sensor callbacks only set fields: the index 1
 * sensor forces phase 2 and queues a player jump request, and the index 2 sensor toggles
 * playerNearby.
 */
package de.callelia.wave.enemies;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import de.callelia.wave.entity.CountingSensor;
import de.callelia.wave.entity.ScriptedEntity;
import de.callelia.wave.entity.contract.Angled;
import de.callelia.wave.entity.contract.FixtureUtils;
import de.callelia.wave.entity.contract.Stage;

public final class StompguyEnemy
        extends ScriptedEntity
        implements Angled
{
    /**
     * The sensor callbacks write these and update reads them. stompQueued carries a contact over
     * to the next update, which acts on it once.
     */
    private boolean playerNearby=false, stompQueued=false;
    /**
     * -1 means not captured yet. If position.y itself is -1 on the first update, capture happens
     * again next frame.
     */
    private float startY = -1;

    /**
     * Set on entering phases 0, 1 and 3. Case 2 never reads it, so it is not reset when phase 2
     * starts.
     */
    private long phaseStart;

    /**
     * Only the values 0 to 3 are used.
     */
    private int phase;

    public StompguyEnemy()
    {
        super("data/dynamic_stompguy_128_anim.png", 128, new TileGrid(2, 2, 128));
        addStrip(new AnimStrip(0, 0, 0, 1));
        addStrip(new AnimStrip(1, 1, 1, 1));
        addStrip(new AnimStrip(2, 2, 2, 1));
        setStrip(0);

        phase=0;
        phaseStart=System.currentTimeMillis();
    }

    @Override
    public boolean update(Stage stage)
    {
        Body body = (Body) getProperties().get("body");

        if(startY == -1)
        {
            startY = position.y;
        }

        // Handled before the phase logic, so a stomp contact sets jumpRequested on the player
        // exactly once and then clears the flag.
        if(stompQueued)
        {
            stage.getPlayer().jumpRequested = true;
            stompQueued=false;
        }

        float px=position.x;
        // Only acts in phase 1. It switches to phase 3 before the switch statement, so the same
        // update already runs the phase 3 branch.
        if(stage.overlapsSensor(this, px - 10, px + 10, 1) && phase == 1)
        {
            phase=3;
            setStrip(2);
            phaseStart=System.currentTimeMillis();
        }

        switch(phase)
        {
            case 0:
                body.b(0, 0);

                // With phaseStart at t, phase 1 begins on the first update after t + 1000 ms.
                if(System.currentTimeMillis()-phaseStart>1000)
                {
                    phase=1;
                    setStrip(1);
                    phaseStart=System.currentTimeMillis();
                }
                break;
            case 3:
                body.b(0, 0);

                if(System.currentTimeMillis()-phaseStart>500)
                {
                    phase=2;
                    setStrip(0);
                }
                break;
            case 1:
                // Phase 1 has no timer. It ends only through the overlap check above or through a
                // stomp contact that sets phase 2.
                body.b(0, -3);
                break;
            case 2:
                // On screen, player above and player nearby all together stop the return early.
                // Otherwise it stops once position.y exceeds startY.
                boolean stopEarly = !offScreen && stage.isPlayerAbove(this) && playerNearby;
                if(stopEarly || position.y > startY)
                {
                    phase=0;
                    phaseStart=System.currentTimeMillis();
                }
                else
                {
                    body.b(0, 3);
                }
                break;
        }

        return true;
    }

    @Override
    public void defineFixture(FixtureDef fd, Body body, float size)
    {
        PolygonShape boxShape = new PolygonShape();
        boxShape.set(new float[] { -60 * size, -48 * size, 25 * size, -48 * size, 25 * size, 38 * size,
                -60 * size, 38 * size });

        fd.shape = boxShape;
        fd.b = 1f;
        fd.d = 500f;
        fd.c = 0.0f;

        body.b(true);

        // Indices 1 and 2 must match the sensorIndex checks in onContact and onHit.
        new CountingSensor(body, 1, 76, 10, new Vector2(-16, -60)); // stomp sensor
        new CountingSensor(body, 2, 70, 120, new Vector2(-16, 80)); // proximity sensor
    }

    @Override
    public void onContact(Fixture contactFixture, Fixture otherFixture, int sensorIndex)
    {
        // A stomp contact moves straight to phase 2 from any phase, including 0 and 3, and leaves
        // phaseStart unchanged.
        if(sensorIndex == 1 && FixtureUtils.isPlayer(otherFixture))
        {
            phase=2;
            stompQueued=true;
        }

        if(sensorIndex == 2 && FixtureUtils.isPlayer(otherFixture))
        {
            playerNearby=true;
        }
    }

    @Override
    public void onHit(Fixture contactFixture, int sensorIndex)
    {
        // Clears playerNearby, undoing what onContact sets for the index 2 sensor.
        if(sensorIndex == 2 && FixtureUtils.isPlayer(contactFixture))
        {
            playerNearby=false;
        }
    }

    @Override
    public float getPlatformSpeed()
    {
        // Returns 0 regardless of how the body is moving.
        return 0;
    }
}
