/*
 * Defines a walking enemy on BaseEnemy with a max speed of 1.2, a push of 0.2, a single looping
 * strip and a circle body with a radius of 30·m; its update only defers to BaseEnemy.
 */
package de.callelia.wave.enemies;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import de.callelia.wave.entity.contract.Stage;

public final class BonieEnemy extends BaseEnemy {
    /**
     * A static field, shared by every instance, used both to register the strip and to select it.
     */
    private static int idleAnim = 0;

    public BonieEnemy(String rangeInfo) {
        super(rangeInfo, "data/dynamic_bonie_128_anim.png", 128, new TileGrid(2, 2, 128));

        addStrip(new AnimStrip(idleAnim, 0, 3, 0.1f));
        setStrip(idleAnim);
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
        return super.update(stage);
    }

    @Override
    public void defineFixture(FixtureDef fixtureDef, Body body, float m) {
        CircleShape b = new CircleShape();
        b.a(30 * m);
        fixtureDef.shape = b;
        fixtureDef.b = 1.0f;
        fixtureDef.d = 2.0f;
        fixtureDef.c = 0;
        body.b(true);

        // b is the same object already assigned to fixtureDef.shape, so this later call still acts
        // on that shape.
        b.a(new Vector2(0, -30 * m));
        // With w 100, h 100 and offset -20, the top sensor sits at y 30 and is 60 wide, and the
        // side sensors sit at (±70, -65).
        setupSensors(body, 100, 100, -20);
    }
}
