package de.callelia.wave.entity;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.entity.contract.Stage;

/**
 * Simple dynamic trampoline.
 * 
 */
public final class Trampoline extends ScriptedEntity {
    /**
     * Initialize trampoline.
     */
    public Trampoline() {
        // Initialize sprite
        super("data/dynamic_jumpbox_64_anim.png", 64, new TileGrid(4, 1, 64));
        // Create strip
        this.addStrip(new AnimStrip(0, 0, 0, 1.0F));
        // Bounce effect
        this.addStrip(new AnimStrip(1, 1, 1, 1.0F));
        // Bounced effect
        this.addStrip(new AnimStrip(2, 2, 2, 1.0F));
        // Next idle animation in 3 seconds
        this.lastCycleTime = System.currentTimeMillis();
        // Strip 0 is idle, strip 1 is the periodic bounce, and strip 2 plays after a launch. Each
        // played-once strip returns to strip 0.
        this.setStrip(0);
    }

    /**
     * Platform body.
     */
    private Body platformBody;
    /**
     * Player body.
     */
    private Body playerBody;
    /**
     * Animation cycle time.
     */
    private long lastCycleTime = 0;
    /**
     * Launch time.
     */
    private long launchTime = 0;
    /**
     * Player gets a boost.
     */
    private boolean launched = false;

    @Override
    public void defineFixture(final FixtureDef fdef, final Body body,
            final float ppm) {
        // Create the shape
        PolygonShape boxShapeDef = new PolygonShape();
        // This is a 56 by 56 square centred in the 64 pixel sprite, scaled by ppm.
        boxShapeDef.a(new float[] { -28.0F * ppm, -28.0F * ppm, 28.0F * ppm,
                -28.0F * ppm, 28.0F * ppm, 28.0F * ppm, -28.0F * ppm,
                28.0F * ppm });
        // Apply shape to fixture definition
        fdef.shape = boxShapeDef;
        fdef.b = 1.0F;
        fdef.d = 50.0F;
        fdef.c = 0.0F;
        // Reset torque
        body.b(true);
    }

    @Override
    public boolean update(final Stage controller) {
        // Store boxes
        if (this.platformBody == null) {
            // Both bodies are looked up once and then cached.
            this.platformBody = (Body) this.getProperties().get("body");
        }
        if (this.playerBody == null) {
            this.playerBody = (Body) controller.getPlayer().properties
                    .get("body");
        }
        // Raycast if player hit jump pad
        float centerX = this.origin.x + this.getSize() / 2.0F;
        // The ray runs 80 down from origin.y at the sprite centre. For size 64, the centre is
        // origin.x + 32.
        if (!this.launched
                && controller.raycast(centerX, this.origin.y,
                        centerX, this.origin.y + 80.0F) != null) {
            // Launched
            this.launched = true;
            this.launchTime = System.currentTimeMillis();
            // Player gets a boost
            final Body body = this.playerBody;
            // The raycast path and onContact share the launched flag, so only one boost happens
            // per 1000 ms, whichever path fires first.
            body.c(0.0F, -body.c().y * body.f() + 12.5F);
            // Platform bounces back
            this.platformBody.c(0.0F, 48.0F);
            // Next animation strip
            this.setStripOnce(2, 0);
        }
        // Continuous animation
        if (System.currentTimeMillis() - this.lastCycleTime > 3000
                && !this.launched) {
            // Repeat animation
            this.lastCycleTime = System.currentTimeMillis();
            // Continue until bounce
            this.setStripOnce(1, 0);
        }
        // Relax again
        if (this.launched
                && System.currentTimeMillis() - launchTime > 1000) {
            // The launched flag clears 1000 ms after the boost, which allows the next launch.
            this.launched = false;
        }
        return true;
    }

    @Override
    public void onContact(final Fixture a, final Fixture b, final int index) {
        // Record boost
        if (index == 1 && !this.launched) {
            // Launched
            this.launched = true;
            this.launchTime = System.currentTimeMillis();
            // Apply impulse to the body of fixture B
            final float bodyVelY = b.a.c().y;
            // Fixture b's body gets the boost and fixture a's body bounces back, so this path
            // relies on the trampoline being fixture a when index is 1.
            b.a.c(0.0F, -bodyVelY
                    * b.a.f() + 12.5F);
            // Apply impulse to fixture A, the trampoline
            a.a.c(0.0F, 48.0F);
            // Next animation strip
            this.setStripOnce(2, 0);
        }
    }

    @Override
    public void onHit(final Fixture other, final int index) {
        // No pre solve necessary
    }
}
