/*
 * Loads map952 through Play, advances it in game time and finds each enemy by its map type with
 * Play.find, asserting on its class, position, flags and health. The first test samples every
 * enemy every 0.25 s for 4 s to see that each is alive and moves, and the second watches the
 * kakadu and frog while they are off screen. The third drops the player onto enemies in a fixed
 * order and then fires the gun, so each step starts from the state the last one left. Every test
 * gets its own Play through the field initialiser, since JUnit builds a fresh instance per test.
 */
package de.callelia.wave.enemies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.callelia.wave.Play;
import de.callelia.wave.entity.Player;
import de.callelia.wave.level.Level;

/**
 * Enemies in map952, played as a downloaded map: the player starts on a pillar with a gun and ammo,
 * the eleven enemies walk walled pens on either side, a rifleberry on a shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class EnemyRulesTest {
    private final Play play = new Play();

    /**
     * The cast assumes the object of that type carries an enemy sprite; any other sprite fails
     * with a ClassCastException.
     */
    private static BaseEnemy enemy(Level level, int type) {
        return (BaseEnemy) Play.find(level, type).sprite;
    }

    /** Drops the player onto the enemy from 150 px above, as a jump would land. */
    private void dropOn(Player player, BaseEnemy enemy) {
        // Pixels are scaled by 0.01 into body units: an enemy at (500, 300) gives (5.0, 4.5).
        player.body.a(enemy.position.x * 0.01f, (enemy.position.y + 150) * 0.01f);
        player.body.b(0, -3);
        // Half a second of game time lets the fall and the contact resolve before the caller
        // asserts.
        play.run(0.5);
    }

    @Test
    public void newEnemiesAreBuiltAndLive() throws Exception {
        Level level = play.loadMap("map952.txt");
        // types and kinds are parallel arrays: index i pairs a map type with the class it must
        // build, for example 721 at index 3 with KakaduEnemy, and the later checks rely on these
        // indices (e[3] for the kakadu, maxY[2] for the frog).
        int[] types = {703, 713, 716, 721, 729, 730, 850, 858, 878, 897, 899};
        Class<?>[] kinds = {MummyEnemy.class, MonkeyEnemy.class, JumpingFrogEnemy.class, KakaduEnemy.class, HelmetFlity.class,
                VillainBoss.class, FlityEnemy.class, JackEnemy.class, RifleberryEnemy.class, SpikedFlity.class, DozyEnemy.class};
        BaseEnemy[] e = new BaseEnemy[types.length];
        float[] minX = new float[types.length], maxX = new float[types.length], maxY = new float[types.length];
        for (int i = 0; i < types.length; i++) {
            e[i] = enemy(level, types[i]);
            assertEquals(kinds[i], e[i].getClass());
            // Both extremes start at the spawn x, so maxX - minX measures travel from where the
            // enemy began.
            minX[i] = maxX[i] = e[i].position.x;
        }
        boolean shot = false;
        // 16 steps of 0.25 s make 4 s; the bullet check (type 855) is ORed over all steps, so a
        // single sighting is enough.
        for (int step = 0; step < 16; step++) {
            play.run(0.25);
            shot |= Play.find(level, 855) != null;
            for (int i = 0; i < types.length; i++) {
                minX[i] = Math.min(minX[i], e[i].position.x);
                maxX[i] = Math.max(maxX[i], e[i].position.x);
                maxY[i] = Math.max(maxY[i], e[i].position.y);
            }
        }
        assertEquals("GameScreen", play.screenName());
        for (int i = 0; i < types.length; i++) {
            String name = kinds[i].getSimpleName();
            assertFalse(name + " alive", e[i].dead);
            assertTrue(name + " on or above the ground", e[i].position.y > 200);
            // Type 878, the rifleberry, is exempt from the movement check.
            if (types[i] != 878) assertTrue(name + " moves", maxX[i] - minX[i] > 20);
        }
        assertTrue("the kakadu flies", e[3].position.y > 450);
        assertTrue("the frog hops", maxY[2] > 260);
        assertTrue("the rifleberry shoots at the player", shot);
    }

    /** Off screen the kakadu still turns within its tiles (15..19), and the frog waits instead of hopping. */
    @Test
    public void offScreenTheKakaduStaysInItsRangeAndTheFrogWaits() throws Exception {
        Level level = play.loadMap("map952.txt");
        BaseEnemy kakadu = enemy(level, 721), frog = enemy(level, 716);
        level.getPlayer().body.a(1.5f, 2.6f);
        float top = 0, min = kakadu.position.x, max = min;
        for (int i = 0; i < 40; i++) {
            play.run(0.25);
            if (frog.offScreen) top = Math.max(top, frog.position.y);
            min = Math.min(min, kakadu.position.x);
            max = Math.max(max, kakadu.position.x);
        }
        // With 96 px tiles, tiles 15..19 start at 1440 and 1824; the 64 px slack allows x from
        // 1376 to 1888.
        assertTrue("kakadu in " + min + ".." + max, min > 15 * 96 - 64 && max < 19 * 96 + 64);
        // top only takes positions from steps where the frog is flagged offScreen, so it stays 0
        // if it never is.
        assertTrue("frog at " + top, top < 260);
    }

    @Test
    public void stompKillsOrStunsAndBulletsHit() throws Exception {
        Level level = play.loadMap("map952.txt");
        Player player = level.getPlayer();
        // The opening half second is what lets the gun be picked up before any drop.
        play.run(0.5);
        assertTrue("gun picked up", player.armed);

        BaseEnemy spiked = enemy(level, 897);
        // The drops are ordered: spikes first, so the lives check sees only that hurt, then
        // helmet, mummy and boss.
        dropOn(player, spiked);
        assertEquals("landing on spikes hurts", 2, player.lives);
        assertFalse(spiked.dead);

        BaseEnemy helmet = enemy(level, 729);
        dropOn(player, helmet);
        assertFalse("a helmet can't be stomped", helmet.dead);

        BaseEnemy mummy = enemy(level, 703);
        dropOn(player, mummy);
        assertTrue("stomp kills", mummy.dead);
        // find only shows that some object of type 400 exists after the kill.
        assertNotNull("the mummy drops its coin", Play.find(level, 400));

        BaseEnemy villain = enemy(level, 730);
        dropOn(player, villain);
        assertEquals("stomp stuns the boss", 9, villain.health);
        assertTrue(villain.stunned && !villain.dead);

        // once the villain's intro has released the controls (4.1 s), shoot the bonie at the left end
        play.run(1.5);
        player.body.a(2.5f, 2.6f);
        play.run(1);
        play.key(39);
        play.run(1);
        // The bonie is looked up by type 707 only after the shot.
        assertTrue("the bullet kills", enemy(level, 707).dead);
    }
}
