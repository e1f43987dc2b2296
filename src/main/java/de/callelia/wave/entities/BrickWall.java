/*
 * An invisible anchor that builds and drives a row of three sandstone bricks. The first update
 * spawns entities 889, 887 and 890 and keeps their sprites. Each later update runs every brick's
 * update, then counts a hit at most once per 50 ms while any brick's hit flag is set and the
 * player's origin is above the wall's. On the eleventh counted hit, each brick body is changed and
 * collapsed is set, which stops further counting. The wall draws the bricks itself once they
 * exist.
 */
package de.callelia.wave.entities;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.entity.ScriptedEntity;
import de.callelia.wave.entity.contract.Stage;

public final class BrickWall extends ScriptedEntity {

    private boolean spawned = false;
    private boolean collapsed = false;

    private long lastHitTime;
    private int hitCount = 0;

    /**
     * Filled only in the first update; the entries stay null before that.
     */
    private SandstoneBrick[] bricks;

    public BrickWall() {
        super("data/none.png", 32);
        bricks = new SandstoneBrick[3];
    }

    @Override
    public final boolean update(Stage stage) {
        if (!spawned) {
            spawned = true;

            int x = (int)origin.x;
            int y = (int)origin.y + 30;

            // The offsets use the lengths of types 3, 1 and 4. From start x0, the centers land at
            // x0 + 45, x0 + 107 and x0 + 164, all at origin.y + 30.
            x = x + SandstoneBrick.getBrickLength(3);
            // The cast requires entity 889 to produce a SandstoneBrick sprite.
            bricks[0] = (SandstoneBrick)stage.spawnEntity(889, x, y, 0, "").sprite;
            bricks[0].setCenter(x, y);

            x = x + (SandstoneBrick.getBrickLength(3) + SandstoneBrick.getBrickLength(1));
            bricks[1] = (SandstoneBrick)stage.spawnEntity(887, x, y, 0, "").sprite;
            bricks[1].setCenter(x, y);

            x = x + (SandstoneBrick.getBrickLength(1) + SandstoneBrick.getBrickLength(4));
            bricks[2] = (SandstoneBrick)stage.spawnEntity(890, x, y, 0, "").sprite;
            bricks[2].setCenter(x, y);
        } else {
            long now = System.currentTimeMillis();

            for (int i=0; i<bricks.length; i++) {
                if (bricks[i] != null) {
                    bricks[i].update(stage);
                }
            }

            boolean hit = false;
            // Unlike the loop above, this one does not check for null, so it relies on the spawn
            // step having filled all three slots.
            for (int i=0; i<bricks.length; i++) {
                // The brick hit flags are cleared neither here nor in SandstoneBrick. After the
                // first player contact, every update at least 50 ms after the last count, with the
                // player above, counts again, so reaching 11 counts takes at least 500 ms.
                hit |= bricks[i].hit;
            }

            if (now - lastHitTime > 50 && hit && !collapsed && stage.getPlayer().origin.y > origin.y) {
                lastHitTime = now;
                hitCount++;

                if (hitCount > 10) {
                    for (int i=0; i<bricks.length; i++) {
                        SandstoneBrick b = bricks[i];
                        b.body.e(1);
                        b.body.b(false);
                        b.body.e();
                    }
                    collapsed = true;
                }
            }
        }

        return true;
    }

    @Override
    public final void drawInterpolated(l batch, double interpolation, com.badlogic.gdx.math.Vector2 previousPosition, float moveAngle) {
        if (spawned) {
            for (int i=0; i<bricks.length; i++) {
                if (bricks[i] != null) {
                    bricks[i].draw(batch);
                }
            }
        }
    }

    @Override
    public final void defineFixture(FixtureDef fixtureDef, Body body, float n) {
        PolygonShape shape = new PolygonShape();
        shape.a(new float[] {
                -4 * n, -28 * n,
                +4 * n, -28 * n,
                +4 * n, 28 * n,
                -4 * n, 28 * n
        });

        fixtureDef.shape = shape;
        fixtureDef.b = 2f;
        fixtureDef.d = 2f;
        fixtureDef.filter.b = 0;
        fixtureDef.c = 0f;

        body.e(0f);
        body.a(false);
    }

    @Override
    public final void onContact(Fixture fixture, Fixture other, int pos) {

    }

    @Override
    public final void onHit(Fixture fixture, int pos) {

    }

}
