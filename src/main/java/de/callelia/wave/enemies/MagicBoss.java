/*
 * Defines a hovering boss with ten health. While alive, it calls bobber.bob on its body each
 * update and, every 6 s, spawns objects 722 above it and 732 and 733 to its left and right,
 * playing "magic". Once dead, it plays "destroy" once, spawns five 731 objects in a row and calls
 * stage.onBossDefeated; after that, every update calls body.e(1).
 */
package de.callelia.wave.enemies;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.Stage;
import de.callelia.wave.entity.effect.Bobber;

/**
 * Boss with 10 health. passive blocks auto-turning and stops a boss off screen from skipping update.
 */
public final class MagicBoss extends ScriptedEnemy {
    /**
     * Set in defineFixture; update uses it for bobbing and after death, so defineFixture must run
     * first.
     */
    private Body bossBody;
    private Bobber bobber;

    /**
     * Starts at construction, so the first spell comes 6 s after the boss is created.
     */
    private long lastMagicTime;

    /**
     * Keeps the explosion and the onBossDefeated call to a single update.
     */
    private boolean exploded;

    public MagicBoss() {
        super("0,0,auto,key", "data/dynamic_boss2_128_anim.png", 128, new TileGrid(2, 2, 128));

        addStrip(new AnimStrip(0, 0, 3, 0.1f));
        setStrip(0);
        passive = true;

        health = 10;
        bobber = new Bobber();
        lastMagicTime = System.currentTimeMillis();
        exploded = false;
    }

    @Override
    protected float getMaxSpeed() {
        return 2;
    }

    @Override
    protected float getPushImpulse() {
        return 1;
    }

    @Override
    public boolean update(Stage stage) {
        if (!dead) {

            bobber.bob(bossBody);

            if (System.currentTimeMillis() - lastMagicTime > 6000) {
                lastMagicTime = System.currentTimeMillis();

                SoundManager.playSound("magic");
                stage.spawn(722, (int)position.x, (int)position.y - 60, 0);
                // Left
                stage.spawn(732, (int)position.x - 60, (int)position.y, 0);
                // Right
                stage.spawn(733, (int)position.x + 60, (int)position.y, 0);
            }
        } else {
            if (!exploded) {
                SoundManager.playSound("destroy");

                // i runs from -2 to 2, giving x offsets of -40, -20, 0, 20 and 40, and each object
                // gets its own i as its property.
                for (int i = -2; i <= 2; i++) {
                    stage.spawn(731, (int) position.x + 20 * i, (int) position.y, 0, String.valueOf(i));
                }

                exploded = true;
                stage.onBossDefeated();
            }

            // This runs on every update after death, not only on the update that explodes.
            bossBody.e(1.f);
        }

        return super.update(stage);
    }

    @Override
    public void defineFixture(FixtureDef fixtureDef, Body body, float m) {
        CircleShape b = new CircleShape();
        b.a(50 * m);
        fixtureDef.shape = b;
        fixtureDef.b = 1;
        fixtureDef.d = 1;
        fixtureDef.c = 0;
        body.b(true);
        // Starts at 0, and update switches it to 1 after death.
        body.e(0);

        bossBody = body;

        // With w 140, h 100 and no offset, the top sensor sits at y 50 and is 84 wide, and the
        // side sensors sit at (±90, -45).
        setupSensors(body, 140, 100);
    }
}
