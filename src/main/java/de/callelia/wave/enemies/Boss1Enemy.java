/*
 * Defines a first boss on ScriptedEnemy with ten health, a max speed of 1.4 and a push of 0.4. It
 * passes the fixed range "0,0,auto,key" instead of taking one, and plays strip 15 once each time
 * it is hit before going back to strip 0.
 */
package de.callelia.wave.enemies;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public final class Boss1Enemy extends ScriptedEnemy {

    public Boss1Enemy() {
        // The range is fixed rather than passed in, so every instance of this boss is set up the
        // same way.
        super("0,0,auto,key", "data/dynamic_boss1_256_anim.png", 256, new TileGrid(2, 3, 256));

        addStrip(new AnimStrip(0, 0, 3, 0.1f));
        addStrip(new AnimStrip(15, 4, 4, 0.4f));
        setStrip(0);

        // Set after the super call, replacing the health the superclass constructor left.
        health = 10;
    }

    @Override
    protected float getMaxSpeed() {
        return 1.4f;
    }

    @Override
    protected float getPushImpulse() {
        return 0.4f;
    }

    @Override
    public void defineFixture(FixtureDef fixtureDef, Body body, float m) {
        PolygonShape b = new PolygonShape();
        // A four-point outline that is ±86 wide at -120 and ±99 wide at -27, scaled by m.
        b.a(new float[]{ -86 * m, -120 * m, 86 * m, -120 * m, 99 * m, -27 * m, -99 * m, -27 * m });
        fixtureDef.shape = b;
        fixtureDef.b = 1;
        fixtureDef.d = 0.2f;
        fixtureDef.c = 0;
        body.b(true);

        // With h 110 and offset -80, the top sensor sits at y -25 and is 132 wide.
        setupSensors(body, 220, 110, -80);
    }

    @Override
    public void takeHit() {
        super.takeHit();

        // Runs after the superclass hit handling, which may already have changed health or stun.
        setStripOnce(15, 0);
    }
}
