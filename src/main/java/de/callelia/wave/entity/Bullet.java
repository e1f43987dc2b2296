package de.callelia.wave.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.core.BodyFilters;
import de.callelia.wave.entity.contract.BodyListener;
import de.callelia.wave.entity.contract.FixtureUtils;
import de.callelia.wave.entity.contract.Killable;
import de.callelia.wave.entity.contract.Projectile;
import de.callelia.wave.entity.contract.Stage;

/**
 * Generic bullet object that can be shot in the level.
 * 
 */
public final class Bullet extends ScriptedEntity implements
Projectile, BodyListener, Killable
{

    /**
     * Speed and direction.
     */
    private int launchDirection;
    /**
     * Bullet hit something and is inactive.
     */
    private boolean hit;

    /**
     * Initialize the bullet.
     * 
     * @param direction
     *            Bullet direction.
     */
    public Bullet(final String direction) {
        // Load image
        super("data/dynamic_bullet2_16.png", 16);
        // Set heading direction
        this.setDirection(direction);
        // Bullet is alive
        this.hit = false;
    }

    /**
     * Set bullet direction.
     * 
     * @param direction
     *            Direction as an integer string.
     */
    private void setDirection(final String direction) {
        // The string must be an integer, or parseInt throws. Its sign sets the direction and its
        // size scales the speed.
        this.launchDirection = Integer.parseInt(direction);
    }

    @Override
    public boolean update(final Stage controller) {
        // Delete if hit
        return !this.hit;
    }

    @Override
    public void defineFixture(final FixtureDef fdef, final Body body,
            final float ppm) {
        // Create the shape
        PolygonShape shape = new PolygonShape();
        // The six vertices, (-4,-1), (0,-3), (4,-1), (4,1), (0,3) and (-4,1), form a pointed shape
        // 8 wide and 6 tall, scaled by ppm.
        shape.a(new float[] { -4.0F * ppm, -1.0F * ppm, 0.0F,
                -3.0F * ppm, 4.0F * ppm, -1.0F * ppm,
                4.0F * ppm, 1.0F * ppm, 0.0F,
                3.0F * ppm, -4.0F * ppm, 1.0F * ppm });
        // Apply shape to fixture definition
        fdef.shape = shape;
        fdef.b = 1.0F;
        fdef.d = 0.1F;
        fdef.c = 0.0F;
        // Reset torque
        this.facing = launchDirection;
        // facing is copied from launchDirection just before this line.
        body.b(true);
        body.e(0.0F);
        // Initial velocity
        launch(body);
    }

    /**
     * Launch bullet.
     * 
     * @param body
     *            Body.
     */
    private void launch(final Body body) {
        float mass = body.f();
        // The launch is horizontal only, at 7 * launchDirection. A direction of -1 gives -7 times mass.
        body.c(7 * launchDirection * mass, 0.0F);
    }

    @Override
    public void onContact(final Fixture a, final Fixture b, final int index) {
        // Stop bullet unless the other fixture is ground
        if (!FixtureUtils.isGround(b)) {
            // Hitting anything other than ground makes the next update return false, which removes
            // the bullet.
            this.hit = true;
        }
    }

    @Override
    public boolean isDead() {
        // Always expired
        return true;
    }

    @Override
    public void onName(final String value) {
        // Reset bullet
        setDirection(value);
        // On reuse, the direction is parsed again and the hit flag is cleared, so the bullet lives
        // again.
        this.hit = false;
    }

    @Override
    public void onBody(final Body body) {
        // Clear velocity
        body.b(0.0F, 0.0F);
        // Reset damping
        body.e(0.0F);
        // Reset torque
        body.b(true);
        // Reset category bits
        BodyFilters.setCategoryBits(body, (short) -1);
        // Re-launch
        launch(body);
    }

    @Override
    public void onHit(final Fixture other, final int index) {
        // No pre solve necessary
    }
}
