/*
 * A falling stone that steers towards the player on each update while aimFrozen is false. It is
 * destroyed by any contact, or when the mouse point lies inside it, and then bursts into debris.
 * onContact only sets flags, and update acts on them: it hurts the player once for a player
 * contact. On the first update after destruction, it plays a sound, spawns seven debris objects
 * and returns false.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.Angled;
import de.callelia.wave.entity.contract.FixtureUtils;
import de.callelia.wave.entity.contract.Stage;

public final class FallingStone2 extends ScriptedEntity implements Angled {

    private Body body;
    private boolean destroyed;
    private float angleDeg = 0;
    private boolean hitPlayer = false;
    private boolean exploded = false;
    private boolean aimFrozen = false;

    public FallingStone2() {
        super(texturePath(), 128);
    }

    private static String texturePath() {
        // Both bounds are inclusive, so each stone picks one of the three textures at random when
        // it is constructed.
        int stoneType = MathUtils.random(1, 3);
        return stoneType == 1
                ? "data/dynamic_fallingstone1_128.png"
                : stoneType == 2
                ? "data/dynamic_fallingstone2_128.png"
                : stoneType == 3
                ? "data/dynamic_fallingstone3_128.png"
                : null;
    }

    @Override
    public final void defineFixture(FixtureDef fixtureDef, Body body, float scale) {
        CircleShape shape = new CircleShape();
        shape.setRadius(60 * scale);
        fixtureDef.shape = shape;
        fixtureDef.b = 1;
        fixtureDef.d = 10;
        fixtureDef.c = 0;
        body.b(false);
        body.e(0.4F);
        body.b(100);
        // Kept so that update can steer this body, which means defineFixture must run before the
        // first update.
        this.body = body;
    }

    @Override
    public final boolean update(Stage stage) {
        if (!aimFrozen) {
            // head towards the player
            float targetX = stage.getPlayer().position.x;
            float targetY = stage.getPlayer().position.y;
            // atan2 takes the x difference first, so the angle is measured from the +y axis. A
            // player straight above gives 0 degrees, and one straight to the right gives 90.
            this.angleDeg = (float)
                    Math.atan2(targetX - this.position.x, targetY - this.position.y) * 180.0F
                    / (float) Math.PI;

            body.b(
                    MathUtils.a(this.angleDeg * (float) Math.PI / 180) * 2.5F,
                    MathUtils.b(this.angleDeg * (float) Math.PI / 180) * 2.5F);
        }
        if (this.containsPoint(stage.getMouseX(), stage.getMouseY())) {
            this.destroyed = true;
        }
        // The flag is cleared before hurt(), so one player contact hurts the player once, though a
        // later contact can set it again.
        if (this.hitPlayer) {
            this.hitPlayer = false;
            stage.getPlayer().hurt();
        }
        // exploded limits the sound and debris to one burst while destroyed stays true. Each of
        // the seven spawns uses type 702 at a random x within 30 of the stone's x, at position.y
        // minus 32, with a rotation from 0 to 359.
        if (this.destroyed && !exploded) {
            exploded = true;
            SoundManager.playSound("destroy");
            for (int i = 0; i < 7; i++) {
                stage.spawn(
                        702,
                        (int) this.position.x - 30 + MathUtils.random(0, 60),
                        (int) this.position.y - 32,
                        MathUtils.random(0, 359));
            }
        }
        return !this.destroyed;
    }

    @Override
    public final float getPlatformSpeed() {
        return 0;
    }

    @Override
    public final void onContact(Fixture fixture, Fixture other, int geomIndex) {
        if (FixtureUtils.isPlayer(other)) {
            this.hitPlayer = true;
        }
        // Every contact, ground included, destroys the stone; the player check only adds the hurt.
        this.destroyed = true;
    }

    @Override
    public final void onHit(Fixture fixture, int geomIndex) {
        // no-op
    }
}
