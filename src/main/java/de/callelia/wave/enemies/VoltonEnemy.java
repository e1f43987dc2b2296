/*
 * Defines a stationary thrower on BaseEnemy: moveState 1 together with zero speed and push keeps
 * it in place. Every update it faces the player. About every 4 s it plays the throw strip once,
 * and just over 500 ms later it spawns object 852 ten units ahead with the property
 * "throwing,<facing>". BaseEnemy.onJumpedOn ignores type 852 objects apart from its sound.
 */
package de.callelia.wave.enemies;

import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.entity.contract.Stage;

public final class VoltonEnemy extends BaseEnemy {
    private long   lastThrowTime;
    /**
     * throwPending is set when a throw animation starts, and thrown stops a second spawn for the
     * same throw; both change again on the next cycle.
     */
    private boolean throwPending = false, thrown = false;
    private long    spawnTime;

    /**
     * Static ids shared by every instance, used both to register and to select the strips.
     */
    private static int idleAnim = 0, throwAnim = 1;

    public VoltonEnemy(String rangeInfo) {
        super(rangeInfo, "data/dynamic_volton_128_anim.png", 128, new TileGrid(2, 2, 128));

        addStrip(new AnimStrip(idleAnim, 0, 1, 1.5f));
        addStrip(new AnimStrip(throwAnim, 2, 3, 0.5f));

        setStrip(idleAnim);

        // Standstill makes BaseEnemy.update skip pushes, the stuck flip and the range bounds.
        moveState = 1;

        spawnTime = System.currentTimeMillis();
    }

    @Override
    protected float getPushImpulse() {
        return 0;
    }

    @Override
    protected float getMaxSpeed() {
        return 0;
    }

    @Override
    public boolean update(Stage stage) {
        // Face the player on every tick, because facing also decides which side the throw spawns
        // on.
        if (stage.getPlayer().position.x < position.x)
            facing = -1;
        else
            facing = 1;

        // spawnTime also serves as the start of the last throw, so the first throw begins 4 s
        // after construction and the next ones about 4 s apart.
        if (System.currentTimeMillis() - spawnTime > 4000) {
            setStripOnce(throwAnim, idleAnim);
            // lastThrowTime and spawnTime share this timestamp, which ties the 500 ms spawn delay
            // to the start of the animation.
            lastThrowTime = spawnTime = System.currentTimeMillis();

            throwPending = true;
            thrown = false;
        }

        if (throwPending) {
            // The facing used is the one at spawn time. At x 500 facing -1, the object appears at
            // x 490 with the property "throwing,-1".
            if (System.currentTimeMillis() - lastThrowTime > 500 && !thrown) {
                int thrownX = (int) position.x + (10 * facing);
                stage.spawn(852, thrownX, (int)position.y, 0, "throwing," + facing);

                thrown = true;
                throwPending = false;
            }
        }

        // With "auto" in the range string, super.update can still change facing through the edge
        // sensors; this override sets it again on the next update.
        return super.update(stage);
    }

    @Override
    public void defineFixture(FixtureDef fixtureDef, Body body, float m) {
        PolygonShape b = new PolygonShape();
        // A four-point outline, slightly uneven: from -26 to 33 wide at -50, and from -36 to 30
        // wide at 30, scaled by m.
        b.a(new float[]{-26 * m, -50 * m, 33 * m, -50 * m, 30 * m, 30* m, -36 * m, 30 * m});
        fixtureDef.shape = b;
        fixtureDef.b = 1;
        fixtureDef.d = 2;
        fixtureDef.c = 0;
        body.b(true);

        // With w 80, h 86 and offset -14, the top sensor sits at y 29 and is 48 wide, and the side
        // sensors sit at (±60, -55.5).
        setupSensors(body, 80, 86, -14);
    }
}
