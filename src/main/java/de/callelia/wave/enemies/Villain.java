/*
 * Figure with a rotating magic sprite and a three-state spell cycle. update turns the magic by 0.8
 * per call and pulses its scale in state 0. After 5 s it enters state 1, where it switches strip
 * and grows and moves the magic. After 2 s more it enters state 2, which lasts one update: it
 * returns to state 0 and may spawn six type-722 objects. The spawn happens only if the player's
 * origin y is at least this origin y minus 100. drawInterpolated draws the magic each frame and a
 * flashing sparkle during state 1.
 */
package de.callelia.wave.enemies;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.AnimatedSprite;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.entity.ScriptedEntity;
import de.callelia.wave.entity.contract.Stage;

/**
 * dynamic_villain_128_anim.png
 */
public final class Villain extends ScriptedEntity {
    /**
     * Rotation of the magic sprite; update keeps it from 0 to just past 359.
     */
    float angle;
    private int state;
    /**
     * Time the current state began; read both by update and by drawInterpolated for the sparkle
     * timing.
     */
    private long stateStart;
    private AnimatedSprite sparkle;
    private AnimatedSprite magic;

    public Villain() {
        super("data/dynamic_villain_128_anim.png", 128, new TileGrid(2, 2, 128));

        this.addStrip(new AnimStrip(0, 0, 1, 0.3f));
        this.addStrip(new AnimStrip(1, 2, 2, 2.0f));

        this.setStrip(0);


        this.sparkle = new AnimatedSprite("data/white32.png", 32);
        // The sparkle is a 32-pixel white image at scale 80 and alpha 0.3, drawn only as a flash
        // in state 1.
        this.sparkle.setScale(80);
        this.sparkle.setAlpha(0.3f);

        this.magic = new AnimatedSprite("data/dynamic_villainmagic_128.png", 128);
        this.magic.setScale(0.5f);
        this.magic.setAlpha(0.7f);

        this.angle = 0;
        this.state = 0;
        this.stateStart = System.currentTimeMillis();
    }

    @Override
    public final void drawInterpolated(final l batch, final double alpha, final Vector2 ghostPosition, final float rotation) {
        super.drawInterpolated(batch, alpha, ghostPosition, rotation);

        // Only state 0 re-centres the magic near the body, 2 along x and 5 along y from position;
        // in states 1 and 2 only moveBy changes its position, so it drifts away while charging.
        if (this.state == 0) {
            this.magic.setCenter(this.position.x - 2, this.position.y - 5);
        }
        this.magic.draw(batch);

        if (this.state == 1) {
            // t counts tenths of a second in state 1. The sparkle appears only after the first
            // second and on even tenths: 1.2 s gives t 12 and draws, while 1.3 s gives 13 and
            // skips.
            final long t = (System.currentTimeMillis() - this.stateStart) / 100;
            if (t > 10 && t % 2 == 0) {
                this.sparkle.setCenter(this.position.x, this.position.y);
                this.sparkle.layer = 2;
                this.sparkle.draw(batch);
            }
        }
    }

    @Override
    public final boolean update(final Stage stage) {
        this.magic.setAngle(this.angle);
        // The angle is applied before it is advanced, so each update shows the previous update's
        // value.
        this.angle += 0.8f;
        // The angle goes back to 0 once past 359 instead of having 360 subtracted.
        if (this.angle > 359) {
            this.angle = 0;
        }

        if (this.state == 0) {
            final float v = Math.abs(MathUtils.c(this.angle * 5)) * 0.4f + 0.2f;
            this.magic.setScale(v);
        } else {
            // Outside state 0 the scale grows by 0.05 per update up to 3.0; from 0.5 that takes 50
            // updates.
            this.magic.setScale(Math.min(3.0f, this.magic.getScale() + 0.05f));
        }

        // state 0: idle, 1: charging the spell, 2: cast and drop projectiles if the player is high enough
        if (this.state == 0) {
            if (System.currentTimeMillis() - this.stateStart > 5000) {
                this.state = 1;
                this.stateStart = System.currentTimeMillis();
            }
        } else if (this.state == 1) {
            // Called on every update of state 1, not only on entering it.
            this.setStrip(1);
            if (System.currentTimeMillis() - this.stateStart > 2000) {
                this.state = 2;
                this.stateStart = System.currentTimeMillis();
            }
            this.magic.moveBy(0, 10);
        } else if (this.state == 2) {
            this.state = 0;
            this.setStrip(0);

            if (stage.getPlayer().origin.y >= this.origin.y - 100) {
                for (int i = 0; i < 6; i++) {
                    // x is drawn from position.x - 800 to position.x - 200 and y from position.y +
                    // 1000 to + 1200, so the whole spawn band lies to one side of the villain.
                    final int x = (int) MathUtils.random(this.position.x - 800, this.position.x - 200);
                    final int y = (int) this.position.y + MathUtils.random(1000, 1200);
                    stage.spawn(722, x, y, 0, "0,0,auto");
                }
            }

            // State 2 moves the magic too; the next state-0 draw snaps it back to the body.
            this.magic.moveBy(0, 10);
        }
        return true;
    }

    @Override
    public final void defineFixture(final FixtureDef fixtureDef, final Body body, final float scale) {
        final PolygonShape shape = new PolygonShape();
        // The box is 40 wide and 88 tall before scaling, from y -50 to 38, so its centre sits 6
        // below the sprite centre.
        final float[] vertices = {
                -20 * scale, -50 * scale,
                20 * scale, -50 * scale,
                20 * scale, 38 * scale,
                -20 * scale, 38 * scale
        };
        shape.set(vertices);
        fixtureDef.shape = shape;

        fixtureDef.b = 1.0f;
        fixtureDef.c = 0.0f;
        fixtureDef.d = 3;
        body.b(true);
    }

    @Override
    public final void onHit(final Fixture fixture, final int index) {
    }

    @Override
    public final void onContact(final Fixture fixture, final Fixture fixtureB, final int index) {
    }
}
