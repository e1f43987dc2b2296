package de.callelia.wave.entity;

import com.game.engine.graphics.sprite.AnimatedSprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.entity.contract.Angled;
import de.callelia.wave.entity.contract.Restorable;
import de.callelia.wave.entity.contract.Stage;

/**
 * Door lock that can be opened.
 * 
 */
public final class DoorLock extends ScriptedEntity implements
Angled, Restorable {
    /**
     * Initialize door lock.
     * 
     * @param side
     *            Either 'left' or any other value for right.
     */
    public DoorLock(final String side) {
        // The match is exact and case-sensitive. Any value other than "left" gives the right-side
        // lock, and a null side throws.
        super(side.equals("left") ? "data/dynamic_doorlockleft_256.png"
                : "data/dynamic_doorlock_256.png", 256);
        if (side.equals("left")) {
            this.leftSide = true;
        }
    }

    /**
     * Opened.
     */
    private boolean opened = false;
    /**
     * Lock on the left side.
     */
    private boolean leftSide = false;
    /**
     * Target y coordinate.
     */
    private float closeY = 0.0F;

    /**
     * Get y coordinate the door moves to.
     * 
     * @return y coordinate.
     */
    private float openTargetY() {
        // The target is always 192 below the current origin.y, so calling this later gives a
        // different value.
        return this.origin.y - 192;
    }

    @Override
    public boolean update(final Stage controller) {
        // Player sprite and this body
        AnimatedSprite player = controller.getPlayer();
        Body body = (Body) this.getProperties().get("body");
        // Open once when the player is high enough
        if (!this.opened
                && player.origin.y >= this.openTargetY() - 60) {
            if (!this.leftSide) {
                // Player passed on the right side
                if (player.position.x > this.position.x + 90) {
                    this.opened = true;
                    // closeY is fixed when the lock opens, so the lock stops 192 below the point
                    // where it started moving.
                    this.closeY = this.openTargetY();
                }
            } else {
                // Player passed on the left side
                if (player.position.x < this.position.x - 120) {
                    this.opened = true;
                    this.closeY = this.openTargetY();
                }
            }
        }
        // Still moving?
        if (this.opened) {
            // End of range
            if (origin.y > this.closeY) {
                // Move down
                body.b(0, -2);
            } else {
                // Stop all moving
                body.b(0, 0);
            }
        }
        // Always active
        return true;
    }

    @Override
    public void defineFixture(final FixtureDef fdef, final Body body,
            final float ppm) {
        // Create the shape
        PolygonShape boxShapeDef = new PolygonShape();
        // Just construct a wall
        boxShapeDef.a(new float[] { -128.0F * ppm, -128.0F * ppm, -32.0F * ppm,
                -128.0F * ppm, -32.0F * ppm, 64.0F * ppm, -128.0F * ppm,
                64.0F * ppm });
        // Apply shape to fixture definition
        fdef.shape = boxShapeDef;
        fdef.b = 0.0F;
        fdef.d = 9000.0F;
        fdef.c = 0.0F;
        // Reset torque
        body.b(true);
    }

    @Override
    public void onContact(final Fixture a, final Fixture b, final int index) {
    }

    @Override
    public void onHit(final Fixture other, final int index) {
    }

    @Override
    public float getPlatformSpeed() {
        // The angle is always 0.
        return 0.0F;
    }
}
