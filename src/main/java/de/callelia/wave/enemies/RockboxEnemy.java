/*
 * Controls an enemy that follows the player horizontally and fires on a fixed timer. Each update
 * passes body.b a horizontal value taken from the player's x offset. Every 1300 ms it starts a
 * once-played strip 1, and it fires once when strip 2 becomes current. The firing flag and
 * fireStartTime limit strip 2 to one spawn, then return the enemy to strip 0 after 100 ms.
 */
package de.callelia.wave.enemies;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.AnimatedSprite;
import com.game.engine.graphics.sprite.TileGrid;
import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.ScriptedEntity;
import de.callelia.wave.entity.contract.Stage;

public final class RockboxEnemy
        extends ScriptedEntity
{
    private boolean firing;

    private long fireStartTime, lastFireTime;

    public RockboxEnemy()
    {
        super("data/dynamic_rockbox_128_anim.png", 128, new TileGrid(2, 2, 128));
        addStrip(new AnimStrip(0, 0, 0, 1));
        addStrip(new AnimStrip(1, 0, 1, 0.5f));
        addStrip(new AnimStrip(2, 2, 2, 2f));
        setStrip(0);

        firing = false;
    }

    @Override
    public boolean update(Stage stage)
    {
        AnimatedSprite player = stage.getPlayer();
        // The body is read from the properties map under "body" on every update, and every body
        // call below depends on it.
        Body body = (Body) getProperties().get("body");

        // With dx = -10 the call below gets -2.5f, but inside the dead zone, |dx| <= 6, or when
        // position.y is not above the player's, it gets (0, 0).
        int deadZone = 6;
        float dx = player.position.x - position.x;
        if(Math.abs(dx) > deadZone && position.y > player.position.y)
        {
            body.b(2.5f * Math.signum(dx), 0);
        }
        else
        {
            body.b(0, 0);
        }

        // lastFireTime starts at 0, so the very first update already passes this check.
        if(System.currentTimeMillis() - lastFireTime > 1300)
        {
            lastFireTime = System.currentTimeMillis();
            setStripOnce(1, 2);
        }

        // The first update that sees strip 2 sets firing. Once more than 100 ms have passed,
        // firing is cleared along with the switch to strip 0, so each visit to strip 2 spawns
        // once.
        if(currentStrip == 2)
        {
            if(!firing)
            {
                firing = true;

                fireStartTime = System.currentTimeMillis();
                // A body.c().x of exactly 0 counts as direction 1.
                int direction = body.c().x < 0 ? -1 : 1;

                // The spawn sits at the same x and 60 below position.y, and the direction is
                // passed as a string.
                stage.spawnEntity(882,
                                  (int) position.x,
                                  (int) position.y - 60,
                                  0,
                                  String.valueOf(direction));

                SoundManager.playSoundAt("cshot", position);
            }
            else if(System.currentTimeMillis() - fireStartTime > 100)
            {
                firing = false;
                setStrip(0);
            }
        }

        // Always returns true, whereas the BaseEnemy subclasses return super.update.
        return true;
    }

    @Override
    public void defineFixture(FixtureDef fd, Body body, float size)
    {
        PolygonShape boxShape = new PolygonShape();
        // Before scaling, the box spans x from -50 to 50 and y from -40 to 58.
        boxShape.set(new float[] { -50 * size, -40 * size, 50 * size, -40 * size, 50 * size, 58 * size, -50 * size, 58 * size });

        fd.shape = boxShape;
        fd.b = 2f;
        fd.d = 5000f;
        fd.c = 0.0f;

        body.e(0);
        body.b(true);
    }

    /**
     * Both callbacks are empty, so this enemy reacts only to its timers and to the player's
     * position.
     */
    @Override
    public void onContact(Fixture contactFixture, Fixture otherFixture, int sensorIndex) {}

    @Override
    public void onHit(Fixture contactFixture, int sensorIndex) {}
}
