package de.callelia.wave.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import de.callelia.wave.core.BodyFilters;
import de.callelia.wave.entity.contract.BodyListener;
import de.callelia.wave.entity.contract.Stage;

/**
 * Villain magic object.
 * 
 */
public final class VillainMagic extends ScriptedEntity implements
BodyListener {
    /**
     * Magic mode.
     */
    private int mode;
    /**
     * Already used.
     */
    private boolean used = false;
    /**
     * Magic physic body.
     */
    private Body body;

    /**
     * Initialize magic object.
     * 
     * @param mode
     *            Either float, left or right.
     */
    public VillainMagic(final String mode) {
        super("data/dynamic_villainmagic_128.png", 128);
        setMode(mode);
        this.setScale(0.5F);
    }

    /**
     * Mode.
     * 
     * @param mode
     *            Either float, left or right.
     */
    private void setMode(final String mode) {
        // The match is case-sensitive. An unknown string leaves mode unchanged: 0 for a new
        // object, or the previous mode on reuse.
        if (mode.equals("float")) {
            this.mode = 0;
        } else if (mode.equals("left")) {
            this.mode = 1;
        } else if (mode.equals("right")) {
            this.mode = 2;
        }
    }

    @Override
    public void defineFixture(final FixtureDef fdef, final Body body,
            final float ppm) {
        // Create the shape
        CircleShape circleShapeDef = new CircleShape();
        // The radius is 8 scaled by ppm.
        circleShapeDef.a(8 * ppm);
        // Apply shape to fixture definition
        fdef.shape = circleShapeDef;
        fdef.b = 1.0F;
        fdef.d = 1.8F;
        fdef.c = 0.1F;
        // Reset torque
        if (this.mode == 0) {
            body.e(0.2F);
        } else {
            body.e(0.0F);
        }
        fdef.filter.b = 0;
        // Store for next launches
        this.body = body;
        // Initial velocity
        applyVelocity();
    }

    /**
     * Apply current velocity.
     */
    private void applyVelocity() {
        // Apply mode
        if (this.mode == 0) {
            // applyVelocity reads this.body, so configureBody has to have stored the body first.
            this.body.c(
                    MathUtils.a(-1.0F,
                            1.0F) * body.f(),
                            0);
        } else if (this.mode == 1) {
            // Mode 1 moves at -2 and mode 2 at 2, both purely sideways.
            this.body.c(-2.0F * body.f(),
                    0);
        } else if (this.mode == 2) {
            this.body.c(2.0F * body.f(), 0);
        }
    }

    @Override
    public boolean update(final Stage controller) {
        // Cap vertical speed
        Vector2 current = this.body.c();
        // Only float mode is capped, to 2 in either direction. A value of -3.5 becomes -2.
        if (this.mode == 0
                && Math.abs(current.y) > 2.0F) {
            // Reduce speed
            this.body.b(current.x,
                    Math.signum(current.y) * 2.0F);
        }
        // Hurting player
        if (this.position.b(controller.getPlayer().position) < 50.0F) {
            // Disappear
            this.used = true;
            // used is set together with hurt, so each magic hurts the player once and is then
            // removed.
            controller.getPlayer().hurt();
        }
        // Alive until used or out of level
        return !this.used && this.position.y > 0;
    }

    @Override
    public void onContact(final Fixture a, final Fixture b, final int index) {
    }

    @Override
    public void onHit(final Fixture other, final int index) {
    }

    @Override
    public void onName(final String value) {
        // Restart used magic
        this.used = false;
        // Set mode
        setMode(value);
    }

    /**
     * This works on the stored this.body, not on the parameter.
     */
    @Override
    public void onBody(final Body body) {
        // Clear velocity
        this.body.b(0.0F, 0.0F);
        // Reset damping
        if (this.mode == 0) {
            this.body.e(0.4F);
        } else {
            this.body.e(0.0F);
        }
        // Reset category bits
        BodyFilters.setCategoryBits(this.body, (short) 0);
        // Re-launch
        applyVelocity();
    }
}
