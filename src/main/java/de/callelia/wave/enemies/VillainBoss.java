/*
 * Extends ScriptedEnemy with its range string fixed, including "auto" and "key". Each update first
 * checks a 5 s spell timer; when it fires, it plays a sound, runs strip 1 once and spawns a spell.
 * The tick then always goes on to the inherited update. defineFixture gives it a box body and
 * sensors.
 */
package de.callelia.wave.enemies;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.Stage;

/**
 * The villain as a boss with 10 health that drops the key. It walks the arena and every 5 s
 * casts a spell (732 left, 733 right) 60 units to the side it faces.
 */
public final class VillainBoss extends ScriptedEnemy {
    private long lastSpellTime;

    public VillainBoss() {
        super("0,0,auto,key", "data/dynamic_villain_128_anim.png", 128, new TileGrid(2, 2, 128));

        addStrip(new AnimStrip(0, 0, 1, 0.3f));
        addStrip(new AnimStrip(1, 2, 2, 0.5f));
        setStrip(0);

        health = 10;
        // Starting the timer here delays the first spell by 5 s after construction.
        lastSpellTime = System.currentTimeMillis();
    }

    @Override
    protected float getMaxSpeed() {
        return 1.2f;
    }

    @Override
    protected float getPushImpulse() {
        return 0.2f;
    }

    @Override
    public boolean update(Stage stage) {
        // A dead boss casts no more, but the timer stays where it was.
        if (!dead && System.currentTimeMillis() - lastSpellTime > 5000) {
            lastSpellTime = System.currentTimeMillis();
            SoundManager.playSound("magic");
            setStripOnce(1, 0);
            // Facing -1 at x 500 spawns 732 at x 440 and the same y; facing 1 spawns 733 at x 560.
            stage.spawn(facing == -1 ? 732 : 733, (int) position.x + facing * 60, (int) position.y, 0);
        }

        return super.update(stage);
    }

    @Override
    public void defineFixture(FixtureDef fixtureDef, Body body, float m) {
        // The body of Villain (720).
        PolygonShape b = new PolygonShape();
        // A box 40 wide and 88 tall from y -50 to 38, with corners counter-clockwise.
        b.a(new float[]{ -20 * m, -50 * m, 20 * m, -50 * m, 20 * m, 38 * m, -20 * m, 38 * m });
        fixtureDef.shape = b;
        fixtureDef.b = 1.0f;
        fixtureDef.d = 3;
        fixtureDef.c = 0;
        body.b(true);

        setupSensors(body, 48, 104, -10);
    }
}
