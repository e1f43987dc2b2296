package de.callelia.wave.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.core.BodyFilters;
import de.callelia.wave.entity.contract.BodyListener;

/**
 * Dynamic physics stone entity that can collider with the player.
 * 
 */
public final class FallingStone extends ScriptedEntity implements BodyListener {
    /**
     * Pick image for representation.
     * 
     * @return Image name.
     */
    private static String pickImage() {
        // The bounds are inclusive, so each of the two images is picked with equal chance.
        int r = MathUtils.random(1, 2);
        if (r == 1) {
            return "data/dynamic_fallingstonepar1_32.png";
        }
        if (r == 2) {
            return "data/dynamic_fallingstonepar2_32.png";
        }
        // Fall back
        return null;
    }

    /**
     * Create dynamic falling stone object.
     */
    public FallingStone() {
        // Change image and scaling
        super(pickImage(), 32);
        setScale(MathUtils.a(0.5F, 1.0F));
    }

    @Override
    public void defineFixture(final FixtureDef fdef, final Body body,
            final float ppm) {
        // Create the shape
        PolygonShape boxShapeDef = new PolygonShape();
        // These four corners, (-6,-6), (6,-6), (6,6) and (-6,6), make a 12 by 12 square around the
        // body centre, scaled by ppm. With ppm 0.01 each side is 0.12.
        boxShapeDef.a(new float[] { -6.0F * ppm, -6.0F * ppm, 6.0F * ppm,
                -6.0F * ppm, 6.0F * ppm, 6.0F * ppm, -6.0F * ppm, 6.0F * ppm });
        // Apply shape to stone definition
        fdef.shape = boxShapeDef;
        fdef.b = 2.0F;
        fdef.d = 2.0F;
        fdef.filter.b = 0;
        fdef.c = 0.0F;
        // Add initial velocity
        launch(body);
    }

    /**
     * Launch stone randomly.
     * 
     * @param body
     *            Body.
     */
    private static void launch(final Body body) {
        // configureBody and onBody both start the stone through this method, so a reused body gets
        // the same kind of random start as a new one.
        float mass = body.f();
        body.c(MathUtils.a(-2.0F, 2.0F) * mass,
                mass * MathUtils.a(4.0F, 6.0F));
        body.b(5.0F);
    }

    @Override
    public void onContact(final Fixture a, final Fixture b, final int index) {
    }

    @Override
    public void onName(final String value) {
    }

    /**
     * The body is cleared before launch is called, so motion left from its previous use does not
     * add to the new start.
     */
    @Override
    public void onBody(final Body body) {
        // Reset velocity
        body.b(0.0F, 0.0F);
        // Reset rotation
        body.a(0.0F);
        // Reset damping
        body.e(1.0F);
        // Reset category bits
        BodyFilters.setCategoryBits(body, (short) 0);
        // Re-launch
        launch(body);
    }

    @Override
    public void onHit(final Fixture other, final int index) {
    }
}
