/*
 * A projectile set up from an "angle,speed" string that hands its body a launch vector, derived
 * from the angle and speed, when its fixture is defined. It stays in play until it touches
 * something other than ground. onContact records the hit, and from then on update returns false on
 * every call.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.entity.contract.FixtureUtils;
import de.callelia.wave.entity.contract.Killable;
import de.callelia.wave.entity.contract.Projectile;
import de.callelia.wave.entity.contract.Stage;

public final class Bullet5 extends ScriptedEntity implements Projectile, Killable {

    private boolean hit = false;
    private float angleDeg = 0;
    private float launchSpeed = 0;

    /**
     * params must hold at least two comma-separated numbers: the angle in degrees, then the speed.
     * For example, "90,5" gives angleDeg 90 and launchSpeed 5. Extra parts are ignored, and fewer
     * parts or non-numeric text throw.
     */
    public Bullet5(String params) {
        super("data/dynamic_bullet2_16.png", 16);
        String[] parts = params.split(",");
        this.angleDeg = Float.parseFloat(parts[0]);
        this.launchSpeed = Float.parseFloat(parts[1]);
    }

    @Override
    public final void defineFixture(FixtureDef fixtureDef, Body body, float scale) {
        PolygonShape shape = new PolygonShape();
        // The six x,y vertices (-4,-1), (0,-3), (4,-1), (4,1), (0,3), (-4,1), each multiplied by
        // scale, form a hexagon 8 units wide and 6 tall before scaling.
        shape.set(new float[]{
                -4 * scale,
                -1 * scale,
                0,
                -3 * scale,
                4 * scale,
                -1 * scale,
                4 * scale,
                1 * scale,
                0,
                3 * scale,
                -4 * scale,
                1 * scale,
        });
        fixtureDef.shape = shape;
        fixtureDef.b = 1;
        fixtureDef.d = 0.1F;
        fixtureDef.c = 0;
        body.e(0);
        // The degrees are converted to radians, so 90 becomes about 1.5708. Both components are
        // then multiplied by launchSpeed.
        body.c(MathUtils.a(angleDeg * (float) Math.PI / 180) * launchSpeed, MathUtils.b(angleDeg * (float) Math.PI / 180) * launchSpeed);
    }

    @Override
    public final boolean update(Stage stage) {
        return !hit;
    }

    @Override
    public final void onContact(Fixture fixture, Fixture other, int geomIndex) {
        // isGround is false for a fixture with null user data, so touching such a fixture also
        // counts as a hit.
        if (!FixtureUtils.isGround(other)) {
            hit = true;
        }
    }

    @Override
    public final void onHit(Fixture fixture, int geomIndex) {
        // no-op
    }

    @Override
    public final boolean isDead() {
        return true;
    }
}
