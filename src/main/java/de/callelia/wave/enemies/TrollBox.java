/*
 * Box that opens every 3.6 seconds while on screen. update plays strip 1 once into strip 2. The
 * first update that sees strip 2 spawns four type-852 objects spread symmetrically around the box,
 * and 500 ms later the box returns to strip 0. The opened flag and openTime tie the spawn to a
 * single frame and time the reset. The fixture is a square 56 across before scaling, and hits and
 * contacts are ignored.
 */
package de.callelia.wave.enemies;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.entity.ScriptedEntity;
import de.callelia.wave.entity.contract.Stage;

/**
 * dynamic_trollbox_64_anim.png
 */
public final class TrollBox extends ScriptedEntity {
    /**
     * Set at construction, so the first opening comes 3600 ms after creation; the timer keeps
     * counting on wall-clock time while the box is off screen.
     */
    private long lastSpawnTime = 0;
    private long openTime = 0;
    private boolean opened = false;


    public TrollBox() {
        super("data/dynamic_trollbox_64_anim.png", 64, new TileGrid(4, 1, 64));

        this.addStrip(new AnimStrip(0, 0, 0, 1.0f));
        this.addStrip(new AnimStrip(1, 1, 2, 0.7f));
        this.addStrip(new AnimStrip(2, 3, 3, 1.0f));

        this.lastSpawnTime = System.currentTimeMillis();

        this.setStrip(0);
    }

    @Override
    public final boolean update(final Stage stage) {
        if (!this.offScreen) {
            if (System.currentTimeMillis() - this.lastSpawnTime > 3600) {
                this.lastSpawnTime = System.currentTimeMillis();
                this.setStripOnce(1, 2);
            }

            if (this.currentStrip == 2) {
                // opened makes the spawn run once per opening: later frames on strip 2 only wait
                // for 500 ms, then clear the flag and return to strip 0 so the next cycle can
                // spawn again.
                if (!this.opened) {
                    this.openTime = System.currentTimeMillis();
                    this.opened = true;

                    int x = (int) this.position.x;
                    int y = (int) this.position.y;

                    // The spawns mirror each other: x offsets of -30 and +30 at y plus 40, and -15
                    // and +15 at y plus 50. Each carries its index -2, -1, 1 or 2 in the options
                    // string.
                    stage.spawn(852, x - 30, y + 40, 0, "trollbox,-2", true);
                    stage.spawn(852, x - 15, y + 50, 0, "trollbox,-1", true);
                    stage.spawn(852, x + 15, y + 50, 0, "trollbox,1", true);
                    stage.spawn(852, x + 30, y + 40, 0, "trollbox,2", true);
                } else if (System.currentTimeMillis() - this.openTime > 500) {
                    this.opened = false;
                    this.setStrip(0);
                }
            }
        }

        return true;
    }

    @Override
    public final void defineFixture(final FixtureDef fixtureDef, final Body body, final float scale) {
        final PolygonShape shape = new PolygonShape();
        // Half-width 28 times scale, so the square is 56 across before scaling, smaller than the
        // 64-pixel frame.
        final float v = 28 * scale;
        final float[] vertices = {
                -v, -v,
                v, -v,
                v, v,
                -v, v
        };
        shape.set(vertices);
        fixtureDef.shape = shape;

        fixtureDef.b = 2.0f;
        fixtureDef.d = 50;
        fixtureDef.c = 0.0f;
    }

    @Override
    public final void onHit(final Fixture fixture, final int index) {
    }

    @Override
    public final void onContact(final Fixture fixture, final Fixture fixtureB, final int index) {
    }
}
