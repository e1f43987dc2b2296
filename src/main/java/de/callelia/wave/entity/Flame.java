package de.callelia.wave.entity;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import de.callelia.wave.core.BodyFilters;
import de.callelia.wave.entity.contract.BodyListener;
import de.callelia.wave.entity.contract.FixtureUtils;
import de.callelia.wave.entity.contract.Obstacle;
import de.callelia.wave.entity.contract.Stage;

/**
 * Dynamic physics flame entity that can collider with the player.
 * 
 */
public final class Flame extends ScriptedEntity implements Obstacle,
BodyListener {
    /**
     * Create dynamic flame object.
     * 
     * @param velocity
     *            Horizontal direction of the flame.
     */
    public Flame(final String velocity) {
        // Load animated image
        super("data/dynamic_flame_64_anim.png", 64,
                new TileGrid(2, 2, 64));
        addStrip(new AnimStrip(0, 0, 2, 0.2F));
        // The string must be an integer, or parseInt throws. It is used as a sideways factor: -1,
        // 0 and 1 give speeds of -2, 0 and 2.
        facing = Integer.parseInt(velocity);
        // The fade and expiry timings are measured from this time.
        spawnTime = System.currentTimeMillis();
        setStrip(0);
    }

    @Override
    public void defineFixture(final FixtureDef fdef, final Body body,
            final float ppm) {
        // Create the shape
        CircleShape circleShapeDef = new CircleShape();
        // The radius is 10 scaled by ppm.
        circleShapeDef.a(10 * ppm);
        // Apply shape to fixture definition
        fdef.shape = circleShapeDef;
        fdef.b = 1.0F;
        fdef.d = 2.0F;
        fdef.c = 0.0F;
        // Reset torque
        body.b(true);
        body.e(0.4F);
        // Launch up
        launch(body);
    }

    /**
     * Launch flame.
     * 
     * @param body
     *            Body.
     */
    private static void launch(final Body body) {
        body.c(0.0F, 2.0F * body.f());
    }

    /**
     * Expired.
     */
    private boolean expired = false;
    /**
     * Spawn time.
     */
    private long spawnTime = 0;

    @Override
    public boolean update(final Stage controller) {
        // Move sideways
        Body body = (Body) this.getProperties().get("body");
        // The sideways speed is applied again on every update, so it stays at 2 * facing.
        body.b(2.0F * this.facing, body.c().y);
        // Fade out after two seconds, expire after three
        long elapsed = System.currentTimeMillis() - this.spawnTime;
        if (elapsed >= 2000) {
            // Alpha falls from 1 at 2000 ms to 0 at 3000 ms. At 2500 ms it is 0.5.
            this.setAlpha(Math.max(0.0F, (3000 - elapsed) / 1000.0F));
            if (elapsed >= 3000) {
                // From 3000 ms on, update returns false and the flame is removed.
                this.expired = true;
            }
        }
        return !this.expired;
    }

    /**
     * Only fixture b is checked. A ground fixture, or one without fixture data, leaves the flame
     * alive.
     */
    @Override
    public void onContact(final Fixture a, final Fixture b, final int index) {
        // Expire on contact with a non-ground fixture that carries data
        if (!FixtureUtils.isGround(b)
                && FixtureUtils.getFixtureData(b) != null) {
            // Expired
            this.expired = true;
        }
    }

    @Override
    public boolean isDead() {
        // Always expired
        return true;
    }

    @Override
    public void onName(final String value) {
        // Reset flame
        this.expired = false;
        // A reused flame gets a new timeline and direction, so it fades again from the start.
        // value must also be an integer string.
        this.spawnTime = System.currentTimeMillis();
        this.facing = Integer.parseInt(value);
        // Reset alpha
        this.setAlpha(1.0F);
    }

    @Override
    public void onBody(final Body body) {
        // Clear velocity
        body.b(0.0F, 0.0F);
        // Reset damping
        body.e(0.4F);
        // Reset category bits
        BodyFilters.setCategoryBits(body, (short) -1);
        // Re-launch
        launch(body);
    }

    @Override
    public void onHit(final Fixture other, final int index) {
    }
}
