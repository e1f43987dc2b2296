/*
 * Defines an enemy that sways in place: swayOffset ramps by 0.5 per update and reverses past ±10,
 * and each update passes a scaled value to body.b. When constructed with spawnsItems, it also
 * spawns object 715 every 1.3 s, 50 units above itself, and plays strip 1 once. Contacts and hits
 * are ignored.
 */
package de.callelia.wave.enemies;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.entity.ScriptedEntity;
import de.callelia.wave.entity.contract.Angled;
import de.callelia.wave.entity.contract.Stage;

public final class CaterpillarEnemy extends ScriptedEntity implements Angled {

    private Body  body;
    private int  direction;
    private float swayOffset;
    private long  lastSpawnTime;
    private boolean spawnsItems;

    public CaterpillarEnemy(boolean spawnsItems) {
        super("data/dynamic_caterpillar_64_anim.png", 64, new TileGrid(2, 2, 64));

        addStrip(new AnimStrip(0, 0, 2, 0.1f));
        addStrip(new AnimStrip(1, 3, 3, 0.4f));
        setStrip(0);

        direction = 1;
        swayOffset = 0;
        lastSpawnTime = System.currentTimeMillis();

        this.spawnsItems = spawnsItems;
    }

    @Override
    public boolean update(Stage stage) {
        // From 0 it takes 21 updates to reach 10.5; since the check is strictly greater than 10,
        // the offset swings between -10.5 and 10.5.
        swayOffset += 0.5f * direction;
        if (Math.abs(swayOffset) > 10)
            direction *= -1;

        // The body is null until defineFixture runs, and this guard skips the call until then. The
        // value passed ranges from -0.525 to 0.525.
        if (body != null)
            body.b(0, swayOffset * 0.05f);

        // The timer restarts on each spawn, so spawns come about 1.3 s apart.
        if (spawnsItems && System.currentTimeMillis() - lastSpawnTime > 1300) {
            lastSpawnTime = System.currentTimeMillis();
            // The "-1" property is passed with every spawned object.
            stage.spawn(715, (int)position.x, (int)position.y - 50, 0, "-1");
            setStripOnce(1, 0);
        }

        // super.update is never called, so ScriptedEntity's update logic does not run for this
        // class.
        return true;
    }

    @Override
    public void defineFixture(FixtureDef fixtureDef, Body body, float m) {
        PolygonShape b = new PolygonShape();
        b.a(new float[]{ -21 * m, -26 * m, 23 * m, -26 * m,
                22 * m, 29 * m, -21 * m, 29 * m });
        fixtureDef.shape = b;
        fixtureDef.b = 1;
        fixtureDef.d = 1;
        fixtureDef.c = 0;
        body.b(true);
        body.e(0);

        // Kept so that update can pass the sway value to it.
        this.body = body;
    }

    @Override
    public void onContact(Fixture fixture, Fixture other, int fixtureType) {
        return;
    }

    @Override
    public float getPlatformSpeed() {
        return 0;
    }

    @Override
    public void onHit(Fixture fixture, int fixtureType) {
        return;
    }
}
