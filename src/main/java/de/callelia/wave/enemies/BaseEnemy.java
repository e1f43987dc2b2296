/*
 * Shared behaviour for patrolling enemies: the constructor parses a range string into patrol
 * bounds, an auto-turn flag and a drop item, while subclasses supply speed, push impulse and a
 * fixture. Each update pushes the body along facing and reverses when it barely moved, passed a
 * bound, or an edge sensor reports untriggered. It also runs the stun blink and spawns the drop
 * once after death. Contacts decide whether the player is hurt or stomps the enemy, and stomps,
 * marked objects on the top sensor and dead Killable objects all end in takeHit or kill. The dead
 * and stunned flags gate most of these paths.
 */
package de.callelia.wave.enemies;

import com.game.engine.graphics.sprite.AnimatedSprite;
import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.CountingSensor;
import de.callelia.wave.entity.Player;
import de.callelia.wave.entity.ScriptedEntity;
import de.callelia.wave.entity.Sensor;
import de.callelia.wave.entity.contract.FixtureUtils;
import de.callelia.wave.entity.contract.Killable;
import de.callelia.wave.entity.contract.Obstacle;
import de.callelia.wave.entity.contract.PhysicsObject;
import de.callelia.wave.entity.contract.Stage;
import de.callelia.wave.map.MapObject;

public abstract class BaseEnemy extends ScriptedEntity implements
        PhysicsObject {
    /**
     * Set only by onDeath; once true, onContact returns at once and damagePlayer returns false.
     */
    protected boolean dead       = false;
    // Used to disable stompability/killability for some enemies.
    protected boolean invulnerable = false;
    /**
     * minX and maxX hold tile counts from the range string multiplied by 96, in the same units as
     * position.x. A health of 1 means the first stomp kills.
     */
    protected int     minX, maxX = minX = 0, health = 1;
    /**
     * A passive enemy keeps updating while off screen and skips the auto-turn sensor check.
     */
    protected boolean passive    = false;

    /**
     * In standstill, update neither pushes the body nor runs the stuck flip or the range bounds.
     */
    protected int moveState = 0; // 0=walk, 1=standstill
    /**
     * With topSafe, every player contact hurts the player. killPlayerPending hurts the stage's
     * player on the next update, and only when topSafe is also true.
     */
    protected boolean topSafe = false, killPlayerPending = false;

    /**
     * Both sensors are created by setupSensors. update reads them when autoTurn is 1, so
     * setupSensors must have run before the first such update.
     */
    private CountingSensor leftSensor, rightSensor;

    private long  stunStart = 0, lastFlipTime = 0, lastTickTime = 0;
    /**
     * Sums the absolute body.c().x over the frames between two 100 ms ticks, so update can tell
     * when a walking enemy barely moved.
     */
    private float distanceAccum = 0;
    protected boolean stunned = false;

    /**
     * A value of 0 means no drop. The dropped flag makes the spawn happen only once.
     */
    private int dropItemId = 0;
    private boolean dropped = false;
    /**
     * Stays 0 unless the third range part is exactly "auto".
     */
    private int autoTurn;

    public BaseEnemy(String rangeInfo, String texture, int tileSize,
                     TileGrid grid) {
        super(texture, tileSize, grid);
        lastTickTime = System.currentTimeMillis();

        // The expected format is "min,max[,auto][,drop]". For example, "3,7,auto,coin" gives minX
        // 288, maxX 672, autoTurn 1 and dropItemId 400.
        String[] parts = rangeInfo.split(",");

        // Fewer than two or more than four parts fail here; a non-numeric bound fails with the
        // same message in the catch below.
        if (parts.length < 2 || parts.length > 4)
            throw new RuntimeException("Malformed range information");

        try {
            minX = Integer.parseInt(parts[0]) * 96;
            maxX = Integer.parseInt(parts[1]) * 96;

            if (parts.length >= 3) {
                if (parts[2].equals("auto"))
                    // Automatically turn at possible walls/edges
                    autoTurn = 1;
                else
                    autoTurn = 0;
            }

            if (parts.length >= 4) {
                String dropName = parts[3];
                // An unknown drop name gives 0, meaning nothing is dropped.
                if (dropName.equals("coin"))
                    dropItemId = 400;
                else if (dropName.equals("monkey"))
                    dropItemId = 407;
                else if (dropName.equals("key"))
                    dropItemId = 415;
                else if (dropName.equals("heart"))
                    dropItemId = 411;
                else if (dropName.equals("purpleswitch"))
                    dropItemId = 862;
                else if (dropName.equals("pearlred"))
                    dropItemId = 438;
                else if (dropName.equals("pearlgreen"))
                    dropItemId = 439;
                else if (dropName.equals("pearlblue"))
                    dropItemId = 440;
                else if (dropName.equals("ammo"))
                    dropItemId = 414;
                else
                    dropItemId = 0;
            }
        } catch (NumberFormatException e) {
            throw new RuntimeException("Malformed range information");
        }
    }

    protected abstract float getMaxSpeed();
    protected abstract float getPushImpulse();

    public final void setupSensors(Body body, float w, float h) {
        setupSensors(body, w, h, 0);
    }

    /**
     * Creates a sensor of type 3 along the top centre that is 0.6·w wide and 4 high at y
     * halfH+offsetY, and 4x4 sensors of types 4 and 5 placed 20 beyond each side and 20 below the
     * lower quarter. For w 100, h 100 and offset 0, the top sensor sits at y 50 and is 60 wide,
     * and the side sensors sit at (±70, -45).
     */
    public final void setupSensors(Body body, float w, float h, float offsetY) {

        float halfW = w / 2.0f;
        float halfH = h / 2.0f;

        new Sensor(body, 3, (int) (0.6f * w),
                4,
                new Vector2(0, halfH + offsetY));

        leftSensor = new CountingSensor(body, 4, 4, 4, new Vector2(-halfW - 20, -halfH/2 + offsetY - 20));
        rightSensor = new CountingSensor(body, 5, 4, 4, new Vector2(halfW + 20, -halfH/2 + offsetY - 20));
    }

    /**
     * Returns true only when the enemy is alive and the object on fixture.a.e is a MapObject whose
     * sprite is a Player, which is then hurt.
     */
    protected final boolean damagePlayer(Fixture fixture) {
        if (dead)
            return false;

        Object object = fixture.a.e;
        if (object != null && object instanceof MapObject) {
            AnimatedSprite sprite = ((MapObject) object).sprite;

            if (sprite instanceof Player) {
                ((Player) sprite).hurt();
                return true;
            }
        }

        return false;
    }

    private void onJumpedOn(Fixture fixture) {
        // The sound plays before the checks, so even an ignored type 852 object is heard.
        SoundManager.playSoundAt("jumped_upon", origin);

        Object fObj = fixture.a.e;
        if (fObj != null && fObj instanceof MapObject &&
                ((MapObject)fObj).type == 852)
            return;

        // A stomping player has jumpRequested set, so it bounces off.
        if (FixtureUtils.isPlayer(fixture))
            ((Player) FixtureUtils.getPhysicsObject(fixture)).jumpRequested = true;

        // Because takeHit does nothing while stunned, an enemy with health 10 needs nine hits
        // spaced out by stun windows; the tenth stomp then kills it.
        if (health <= 1)
            kill();
        else
            takeHit();
    }

    /**
     * Needs the body stored under "body" in properties.
     */
    public final void kill() {
        onDeath((Body)properties.get("body"));
    }

    /**
     * Clearing stunned and resetting alpha keeps the corpse from being left half transparent.
     */
    public void onDeath(Body body) {
        stunned = false;
        setAlpha(1.f);
        setStrip(15);

        dead = true;

        // Each fixture in body.c gets its Filter back with b set to 0.
        for (Fixture f : body.c) {
            Filter savedFilter = f.a();
            savedFilter.b = 0;
            f.a(savedFilter);
            body.b(0, 3);
        }
    }

    /**
     * A hit while stunned is ignored. update ends the stun after 1000 ms, so health drops at most
     * once per second.
     */
    public void takeHit() {
        if (!stunned) {
            stunned = true;
            stunStart = System.currentTimeMillis();
            health--;
        }
    }

    @Override
    public void onHit(Fixture fixture, int fixtureType) {
        if (passive)
            return;
    }

    @Override
    public void onContact(Fixture fixture, Fixture other, int fixtureType) {
        if (dead)
            return;

        // Hit by another entity's object.
        if (other.b() instanceof MapObject) {
            MapObject object = (MapObject) other.b();

            // Only a Killable that is already dead and is not an Obstacle damages this enemy.
            if (object.sprite instanceof Killable) {
                if (((Killable) object.sprite).isDead()
                        && !(object.sprite instanceof Obstacle)) {
                    SoundManager.playSound("hit");

                    if (health <= 1)
                        kill();
                    else
                        takeHit();
                }
            }
        }

        if (!dead && !invulnerable && FixtureUtils.isPlayer(other)) {
            MapObject fObj = FixtureUtils.getFixtureData(other);

            if (fObj.sprite != null) {
                Player player = (Player) fObj.sprite;
                // Example with origin.y 100: a player at y 115 stomps, while a player at y 108 is
                // hurt.
                if (topSafe || player.origin.y <= origin.y + 10)
                    player.hurt();
                else
                    onJumpedOn(other);
            }
        }

        // On the top sensor only, objects of type 711, 801, 803 or 886 to 890 count as a stomp.
        if (fixtureType == 3) {
            int type = FixtureUtils.getTypeId(other);
            if (type == 711 || type == 803 || type == 801 ||
                    type >= 886 && type <= 890)
                onJumpedOn(other);
        }
    }

    @Override
    public boolean update(Stage stage) {
        // A non-passive enemy off screen skips all update logic.
        if (offScreen && !passive) return true;

        Body body = (Body) properties.get("body");

        long ms = System.currentTimeMillis();

        // Flip in contact with walls at edges
        if (autoTurn == 1 && !dead && !passive) {
            // If both sensors are untriggered, the right sensor is checked last and facing ends at
            // -1.
            if (leftSensor.isUntriggered())
                facing = 1;
            if (rightSensor.isUntriggered())
                facing = -1;
        }

        // Flip at walls
        if (ms - lastTickTime > 100) {
            lastTickTime = ms;

            // A walking enemy whose summed speed over about 100 ms is below 0.4 is taken as
            // blocked and turns around. The lastFlipTime check keeps it from turning again within
            // 100 ms.
            if (moveState == 0 && distanceAccum < 0.4f) {
                if (ms - lastFlipTime > 100) {
                    facing *= -1;
                    lastFlipTime = ms;
                }
            }

            // The sum restarts on each tick, and the frame that runs the tick adds nothing to it.
            distanceAccum = 0.0f;
        } else
            distanceAccum += Math.abs(body.c().x);

        if (stunned) {
            if (ms - stunStart > 1000) {
                stunned = false;
                setAlpha(1);
            } else {
                // The elapsed time is divided as a long, so 450 ms gives 2, which is even, and
                // alpha is 0.5; 650 ms gives 3 and alpha is 1. The enemy blinks every 200 ms until
                // 1000 ms have passed.
                if (Math.floor((ms - stunStart) / 200) % 2 == 0)
                    setAlpha(0.5F);
                else
                    setAlpha(1);
            }
        }

        if (moveState == 0) {
            if (facing == -1) {
                // Pushes by getPushImpulse() only while body.c().x is within getMaxSpeed().
                if (body.c().x > -getMaxSpeed())
                    body.c(-getPushImpulse(), 0);

                // Bounds apply only without auto-turn. With minX 288, an enemy at x 280 turns to
                // face 1.
                if (autoTurn == 0) {
                    if (position.x < minX)
                        facing = 1;
                }
            } else {
                if (body.c().x < getMaxSpeed())
                    body.c(getPushImpulse(), 0);

                if (autoTurn == 0) {
                    if (position.x > maxX)
                        facing = -1;
                }
            }
        }

        // The player is hurt once, and then the flag is cleared.
        if (killPlayerPending && topSafe) {
            stage.getPlayer().hurt();
            killPlayerPending = false;
        }

        if (dead && !dropped && dropItemId != 0) {
            // This local string shadows the properties map used earlier for the body. Only item
            // 862 gets the value "5"; the others get an empty string.
            String properties = "";
            {
                if (dropItemId == 862)
                    properties = "5";
            }
            stage.spawn(dropItemId, (int)position.x, (int)position.y,
                    0, properties);
            dropped = true;
        }

        return true;
    }
}
