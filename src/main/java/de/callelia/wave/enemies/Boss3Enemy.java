/*
 * Defines a shooting boss on ScriptedEnemy with ten health. While alive, it casts a ray 600 units
 * along its facing every 50 ms. If the ray hits something and at least 500 ms have passed since
 * the last shot, it spawns object 855 in front of itself and plays "shot". Each hit starts a
 * timer, and 250 ms later the boss turns toward the player. All of this runs before the superclass
 * update.
 */
package de.callelia.wave.enemies;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.Stage;
import de.callelia.wave.map.MapObject;

public final class Boss3Enemy extends ScriptedEnemy {
    /**
     * lastShotCheck limits the raycast to once per 50 ms, and lastShotTime keeps shots at least
     * 500 ms apart.
     */
    private long lastShotCheck = 0, lastShotTime = 0;
    private long turnTime = 0;
    /**
     * Set by takeHit and cleared by update once the turn has been decided.
     */
    private boolean turning = false;

    public Boss3Enemy() {
        super("0,0,auto,key", "data/dynamic_boss3_128_anim.png", 128, new TileGrid(4, 4, 128));

        addStrip(new AnimStrip(0, 0, 5, 0.15f));
        addStrip(new AnimStrip(15, 9, 9, 1.f));
        setStrip(0);

        health = 10;
    }

    @Override
    protected float getMaxSpeed() {
        return 1.2f;
    }

    @Override
    protected float getPushImpulse() {
        return 0.2f;
    }

    @Override
    public boolean update(Stage stage) {
        // 250 ms after a hit, turn toward the player. facing only changes if the player is on
        // the other side.
        if (turning && System.currentTimeMillis() - turnTime > 250) {
            if (stage.getPlayer().position.x < position.x && facing == 1)
                facing = -1;
            else if (stage.getPlayer().position.x > position.x && facing == -1)
                facing = 1;

            turning = false;
        }

        if (System.currentTimeMillis() - lastShotCheck > 50 && !dead) {
            // For example, at x 1000 facing -1, the ray runs to x 400 at the same height.
            MapObject hit = stage.raycast(position.x, position.y,
                    position.x + facing * 600, position.y);
            // The check time is recorded whether or not a shot follows, so a hit found inside the
            // 500 ms gap is simply dropped.
            lastShotCheck = System.currentTimeMillis();

            if (hit != null && System.currentTimeMillis() - lastShotTime >= 500) {
                // At x 1000 facing 1, the object spawns at x 1062, 10 units below position.y, with
                // the property "1"; facing -1 gives x 938 and "-1".
                stage.spawn(855, (int) (position.x + facing * 62),
                        (int) position.y - 10, 0, String.valueOf(facing));

                SoundManager.playSound("shot");
                lastShotTime = System.currentTimeMillis();
            }
        }

        return super.update(stage);
    }

    @Override
    public void defineFixture(FixtureDef fixtureDef, Body body, float m) {
        PolygonShape b = new PolygonShape();
        b.a(new float[]{ -20 * m, -60 * m, 20 * m, -60 * m,
                20 * m, 38 * m, -20 * m, 38 * m });

        fixtureDef.shape = b;
        fixtureDef.b = 1.f;
        fixtureDef.c = 0;
        fixtureDef.d = 3;
        body.b(true);
        topSafe = true;

        setupSensors(body, 48, 115, -20);
    }

    @Override
    public void takeHit() {
        super.takeHit();
        // Each hit restarts the 250 ms timer, so a quick second hit delays the turn.
        turning = true;
        turnTime = System.currentTimeMillis();
    }

}
