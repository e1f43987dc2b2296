/*
 * Enemy that throws a projectile at random intervals while on screen. update first runs the base
 * enemy behaviour, then checks the 6 to 9 second delay set by resetDelay. When the delay runs out
 * it starts phase 0, which holds strip 0 for a second, then phase 1. Phase 1 calls setStripOnce(2,
 * 3) and spawns type 852 once currentStrip reads 3. After the spawn, phase, moveState and the
 * strip go back to their idle values.
 */
package de.callelia.wave.enemies;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import de.callelia.wave.entity.contract.Stage;

public final class ThrowingFlity extends BaseEnemy {

    /**
     * spawnTime and delay are the start and length of the current wait, both set by resetDelay; a
     * throw starts once more than delay ms have passed since spawnTime.
     */
    private long spawnTime = 0;
    private int delay = 0;

    /**
     * -1 means no throw in progress; 0 and 1 are the steps handled in update, each timed from
     * phaseStart.
     */
    private int phase = -1;
    private long phaseStart = 0;

    public ThrowingFlity(final String options) {
        super(options, "data/dynamic_throwing_flity_64_anim.png", 64, new TileGrid(4, 4, 64));

        this.addStrip(new AnimStrip(0, 8, 8, 3.0f));
        this.addStrip(new AnimStrip(3, 8, 8, 3.0f));
        this.addStrip(new AnimStrip(1, 0, 7, 0.12f));
        this.addStrip(new AnimStrip(15, 9, 9, 1.0f));
        this.addStrip(new AnimStrip(2, 10, 12, 0.2f));

        this.setStrip(1);

        // Starts the first countdown at construction, so the first throw is timed from creation,
        // not from first appearing on screen.
        this.resetDelay();
    }

    private void resetDelay() {
        this.spawnTime = System.currentTimeMillis();
        // The two-int MathUtils.random returns a value in the inclusive range, so the wait is 6000
        // to 9000 ms.
        this.delay = MathUtils.random(6000, 9000);
    }

    @Override
    protected final float getMaxSpeed() {
        return 0.8f;
    }

    @Override
    protected final float getPushImpulse() {
        return 0.1f;
    }

    @Override
    public final void defineFixture(final FixtureDef fixtureDef, final Body body, final float scale) {
        final CircleShape shape = new CircleShape();
        shape.setRadius(28 * scale);
        fixtureDef.shape = shape;

        fixtureDef.b = 1.0f;
        fixtureDef.d = 2;
        fixtureDef.c = 0.0f;
        body.b(true);

        this.setupSensors(body, 64, 64);
    }

    @Override
    public final void onHit(final Fixture fixture, final int index) {
    }

    @Override
    public final boolean update(final Stage stage) {
        // Nothing advances while offScreen, but the timers use wall-clock time, so an enemy that
        // comes back on screen after a long absence starts a throw on its first update.
        if (!this.offScreen) {
            super.update(stage);

            // This check does not look at phase; a delay that runs out mid-throw restarts the
            // sequence at phase 0.
            if (System.currentTimeMillis() - this.spawnTime > this.delay) {
                this.resetDelay();
                // moveState stays 1 for the whole throw and is set back to 0 only after the spawn.
                this.moveState = 1;
                this.phase = 0;
                this.phaseStart = System.currentTimeMillis();
            }

            // phase 0: wait on strip 0, phase 1: play the throw and spawn the projectile on its last frame
            if (this.phase != -1) {
                switch (this.phase) {
                    case 0:
                        // The first frame of phase 0 only switches the strip; the one-second wait
                        // counts from phaseStart, so that frame is part of the second.
                        if (this.currentStrip != 0) {
                            this.setStrip(0);
                        } else {
                            if (System.currentTimeMillis() - this.phaseStart > 1000) {
                                this.phase = 1;
                                this.phaseStart = System.currentTimeMillis();
                            }
                        }
                        break;
                    case 1:
                        if (this.currentStrip == 0) {
                            this.setStripOnce(2, 3);
                        } else if (this.currentStrip == 3) {
                            final int x = (int) this.position.x;
                            // x is offset by facing times 10, so facing -1 shifts it 10 to the
                            // left. The same facing goes into the options string.
                            stage.spawn(852, x + this.facing * 10, (int) this.position.y, 0, "throwing," + this.facing);
                            // Clearing phase in the same step as the spawn makes the spawn run
                            // once per throw.
                            this.phase = -1;
                            this.moveState = 0;
                            this.setStrip(1);
                        }
                        break;
                }
            }
        }
        // The value from super.update is not used; this method returns true on every call.
        return true;
    }
}
