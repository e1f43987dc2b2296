/*
 * A breakable physics brick whose look steps through strips 0 to 2 as solid contacts are counted.
 * onContact accepts at most one contact per 10 ms and sets destroyed on the third one, or on the
 * first for a "floor" brick. The next update then plays the destroy sound, spawns debris pieces
 * with id 870 below the brick and returns false. The constructor argument must be non-null,
 * because equals is called on it.
 */
package de.callelia.wave.entities;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.Angled;
import de.callelia.wave.entity.contract.FixtureUtils;
import de.callelia.wave.entity.contract.Stage;
import de.callelia.wave.entity.ScriptedEntity;

public final class BreakingBrick extends ScriptedEntity implements Angled {

    /**
     * Number of accepted solid contacts so far; 1 and 2 select the matching strip, and 3 sets
     * destroyed.
     */
    private int hitCount = 0;
    private boolean destroyed = false;
    private boolean floor = false;

    /**
     * Starts at construction time, so contacts within 10 ms of creation are not counted.
     */
    private long lastHitTime;

    public BreakingBrick(String arg) {
        super("data/dynamic_brick_128_anim.png", 96, new TileGrid(2, 2, 128));

        addStrip(new AnimStrip(0, 0, 0, 1f));
        addStrip(new AnimStrip(1, 1, 1, 1f));
        addStrip(new AnimStrip(2, 2, 2, 1f));
        addStrip(new AnimStrip(3, 3, 3, 1f));

        setStrip(0);

        if (arg.equals("floor")) {
            floor = true;
        }

        lastHitTime = System.currentTimeMillis();
    }

    @Override
    public final boolean update(Stage stage) {
        if (destroyed) {
            SoundManager.playSound("destroy");
            int max = 8;
            if (floor) {
                max = 14;
            }
            // Each piece gets an x within 30 of the brick's x, a y 32 below it and a random angle
            // from 0 to 359; for example, position.x 500 gives x from 470 to 530.
            for (int i=0; i<max; i++) {
                stage.spawn(870, (int)position.x - 30 + MathUtils.random(0, 60), (int)position.y - 32,
                        MathUtils.random(0, 359));
            }
        }
        return !destroyed;
    }

    @Override
    public final void defineFixture(FixtureDef fixtureDef, Body body, float n) {
        PolygonShape shape = new PolygonShape();
        shape.a(new float[]{
                -46 * n, -48 * n,
                46 * n, -48 * n,
                46 * n, 48 * n,
                -46 * n, 48 * n
        });

        fixtureDef.shape = shape;
        fixtureDef.b = 1f;
        fixtureDef.d = 9000f;
        fixtureDef.c = 0f;

        body.b(true);
        if (floor) {
            body.e(0f);
        }
    }

    @Override
    public final void onContact(Fixture fixture, Fixture other, int pos) {
        if (FixtureUtils.isSolid(other)) {
            if (System.currentTimeMillis() - lastHitTime > 10) {
                lastHitTime = System.currentTimeMillis();
                hitCount++;
                // A floor brick never changes strip and breaks on its first counted contact.
                if (hitCount > 2 || floor) {
                    destroyed = true;
                } else {
                    setStrip(hitCount);
                }
            }

        }
    }

    @Override
    public final void onHit(Fixture fixture, int pos) {

    }

    @Override
    public final float getPlatformSpeed() {
        return 0f;
    }

}
