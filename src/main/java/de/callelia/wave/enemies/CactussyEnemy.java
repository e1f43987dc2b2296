/*
 * Defines a stationary hazard that cycles through three timed phases. Phase 0 lasts 3 s with
 * body.a(false); phase 1 calls body.a(true) and plays strip 1 for 600 ms; phase 2 plays strip 3
 * for 600 ms and then returns to phase 0. During phases 1 and 2, a player inside a box around the
 * position is hurt on every update. Contacts and hits are ignored, and it reports a platform speed
 * of 0.
 */
package de.callelia.wave.enemies;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.entity.ScriptedEntity;
import de.callelia.wave.entity.contract.Angled;
import de.callelia.wave.entity.contract.Stage;

public final class CactussyEnemy extends ScriptedEntity implements Angled {
    /**
     * Stored by defineFixture and used in update, so defineFixture must run before the first
     * update.
     */
    private Body  body;
    private long  lastStateChange;

    /**
     * Takes only the values 0, 1 and 2; one full cycle lasts a little over 4.2 s.
     */
    private short phase;

    public CactussyEnemy() {
        super("data/dynamic_cactussy_128_anim.png", 128, new TileGrid(4, 3, 128));

        addStrip(new AnimStrip(0, 0, 3, 0.3f));
        addStrip(new AnimStrip(1, 4, 7, 0.12f));
        addStrip(new AnimStrip(3, 8, 11, 0.12f));
        addStrip(new AnimStrip(2, 7, 7, 1f));

        setStrip(0);

        lastStateChange = System.currentTimeMillis();
        phase = 0;
    }

    @Override
    public boolean update(Stage stage) {
        // Little state machine
        long ms = System.currentTimeMillis();
        if (phase == 0) {
            if (ms - lastStateChange > 3000) {
                // Each phase records lastStateChange, so its timer counts from when that phase
                // began.
                body.a(true);
                phase = 1;
                lastStateChange = ms;
                setStripOnce(1, 2);
            }
        } else if (phase == 1) {
            if (ms - lastStateChange > 600) {
                phase = 2;
                lastStateChange = ms;
                setStripOnce(3, 0);
            }
        } else if (phase == 2) {
            if (ms - lastStateChange > 600) {
                body.a(false);
                phase = 0;
                lastStateChange = ms;
            }
        }

        // Example with the enemy at (500, 300): a player at (540, 320) is in range, but one at x
        // 560 is not, because the right limit is 555.
        if (phase != 0) {
            Vector2 playerPos = stage.getPlayer().position;
            boolean playerInRange = (playerPos.x > position.x - 45);
            playerInRange = playerInRange && (playerPos.x < position.x + 55);
            playerInRange = playerInRange && (playerPos.y < position.y + 50);
            playerInRange = playerInRange && (playerPos.y > position.y - 50);

            // This runs on every update during an active phase, so hurt may be called many times
            // per phase.
            if (playerInRange)
                stage.getPlayer().hurt();
        }

        return super.update(stage);
    }

    @Override
    public void defineFixture(FixtureDef fixtureDef, Body body, float m) {
        PolygonShape b = new PolygonShape();
        b.a(new float[] { -25 * m, -62 * m, 28 * m, -62 * m,
                28 * m, 15 * m, -25 * m, 15 * m });

        fixtureDef.shape = b;
        fixtureDef.b = 1.f;
        fixtureDef.d = 1.f;
        fixtureDef.c = 0;
        body.b(true);
        // Matches phase 0, which the constructor sets as the starting phase.
        body.a(false);

        this.body = body;
    }

    @Override
    public void onContact(Fixture fixture, Fixture other, int fixtureType) {
        return;
    }

    @Override
    public float getPlatformSpeed() {
        return 0;
    }

    @Override
    public void onHit(Fixture fixture, int fixtureType) {
        return;
    }
}
