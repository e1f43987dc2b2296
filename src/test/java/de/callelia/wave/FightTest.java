/*
 * Plays whole fights through the Play harness under Robolectric. open seeds save slot 1 with lives
 * and progress in SharedPreferences, taps through the menus to a level preview and starts it. The
 * tests then move the player onto objects found by type with moveTo and advance time with run.
 * Assertions read Level and Player state, counts of object types, and private fields through
 * Play.field. Some tests follow the game as it swaps in a new Level after a death, a bonus or the
 * outro.
 */
package de.callelia.wave;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.callelia.wave.enemies.BaseEnemy;
import de.callelia.wave.entity.Player;
import de.callelia.wave.level.Level;
import de.callelia.wave.map.MapObject;

/** Lives and replay, enemies and bosses, the cannon, the bonus games, the outro. */
@RunWith(RobolectricTestRunner.class)
public class FightTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("crayfish", Context.MODE_PRIVATE);
    }

    /** Slot 1 with the given progress, then level preview i of world 1 or of the k-th other world (-1: none). */
    private static Play open(String progress, int otherWorld, int index) {
        // commit writes synchronously, so the values are stored before the Play below is created.
        prefs().edit().putString("game_1_lives", "5").putString("game_1_progress", progress).commit();
        Play play = new Play();
        play.run(6.5);
        // The same opening taps as LevelPlayTest.enter.
        play.tap(1140, Play.sy(650));
        play.tap(90, Play.sy(580));
        if (otherWorld >= 0) {
            // Other worlds are stacked 145 apart from y = 640, so k = 1 taps at Play.sy(495).
            play.tap(1120, Play.sy(640 - 145 * otherWorld));
        }
        // Previews sit 140 apart from x = 140, so index 2 taps at x = 420.
        play.tap(140 + 140 * index, Play.sy(470));
        play.run(1);
        return play;
    }

    /** Puts the player's body at a world position, as a teleporter does. */
    private static void moveTo(Level level, float x, float y) {
        // World units are scaled by 0.01 before being passed on, so x = 1500 becomes 15.
        level.physicsUpdater.playerBody.a(x * 0.01f, y * 0.01f);
    }

    private static Object field(Play play, String name) {
        return Play.field(play.screen(), GameScreen.class, name);
    }

    @Test
    public void superBallShieldsAndDeathReplaysTheSameMap() {
        Play play = open("103", -1, 2);
        Level level = play.level();
        Player p = level.getPlayer();
        MapObject ball = Play.find(level, 434);
        moveTo(level, ball.sprite.position.x, ball.sprite.position.y);
        play.run(0.5);
        // Touching object 434 makes the player invincible, and a hurt then costs no life.
        assertTrue(p.invincible);
        int lives = p.lives;
        p.hurt();
        assertEquals(lives, p.lives);
        play.run(10);
        assertFalse(p.invincible);
        lives = p.lives;
        // Two hurts in a row cost only one life, so after a hurt there is a short time in which
        // the next one does not count.
        p.hurt();
        p.hurt();
        assertEquals(lives - 1, p.lives);
        // With 2.6 s between hurts each one counts; the bound of 10 stops the loop if the player
        // never dies.
        for (int i = 0; i < 10 && !p.isDead(); i++) {
            play.run(2.6);
            p.hurt();
        }
        // 1.5 s after the death the level is not finished; after 3 s it has failed.
        play.run(1.5);
        assertFalse(level.finished);
        play.run(1.5);
        assertTrue(level.failed);
        // After the failure, play.level() is a new Level for the same map 103 with a living
        // player, which is the replay.
        Level again = play.level();
        assertNotSame(level, again);
        assertEquals(103, again.levelData.info.levelId);
        assertFalse(again.getPlayer().isDead());
    }

    @Test
    public void enemiesPatrolHurtOnTheSideAndBossesFall() {
        Play play = open("302", 1, 1);
        Level level = play.level();
        Player p = level.getPlayer();
        BaseEnemy villain = (BaseEnemy) Play.find(level, 730).sprite;
        BaseEnemy magic = (BaseEnemy) Play.find(level, 725).sprite;
        float start = villain.position.x;
        moveTo(level, start - 150, 253);
        // Waits up to 40 steps of 0.1 s for the first hit; the player is expected to start this
        // map with 3 lives.
        for (int i = 0; i < 40 && p.lives == 3; i++) play.run(0.1);
        assertEquals(2, p.lives);
        assertEquals(1, level.countItems(732));
        // The enemy came more than 80 units toward the player from its start and was within 60 of
        // him when the hit landed.
        assertTrue(villain.position.x < start - 80 && villain.position.x - p.position.x < 60);
        float met = villain.position.x;
        play.run(1);
        // After the hit it turns and moves more than 50 units the other way.
        assertTrue(villain.position.x > met + 50);
        float y = villain.position.y, magicY = magic.position.y;
        villain.kill();
        magic.kill();
        play.run(1.5);
        // Killed enemies fall: both are more than 200 units lower 1.5 s later.
        assertTrue(villain.position.y < y - 200 && magic.position.y < magicY - 200);
        assertEquals(2, level.countItems(415));
        assertEquals(5, level.countItems(731));
        assertTrue(level.outroReached);
    }

    @Test
    public void cannonAimFireLeave() {
        Play play = open("103", -1, 2);
        Level level = play.level();
        MapObject cannon = Play.find(level, 892);
        // The player is set 80 units left of the cannon, close enough for the aim overlay to open
        // within a second.
        moveTo(level, cannon.sprite.position.x - 80, cannon.sprite.position.y);
        play.run(1);
        assertTrue(field(play, "overlay") instanceof de.callelia.wave.game.AimHmi);
        assertTrue(level.getPlayer().controlsLocked);
        play.tap(600, Play.sy(600));
        play.tap(1180, Play.sy(100));
        play.run(1);
        // After the aim and fire taps, an object of type 893 is expected in the level.
        assertNotNull(Play.find(level, 893));
        play.tap(900, Play.sy(100));
        // The third tap closes the overlay at once, with no frame run in between.
        assertNull(field(play, "overlay"));
    }

    /** In map103: the cannon is reached on foot from the left, and nothing has hit Boss1 before the player. */
    @Test
    public void theShippedCannonIsReachedOnFoot() {
        Play play = open("103", -1, 2);
        Level level = play.level();
        MapObject cannon = Play.find(level, 892);
        moveTo(level, cannon.sprite.position.x - 600, cannon.sprite.position.y);
        // A key-down with no matching key-up keeps the player walking right for the whole loop.
        play.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_D));
        // Up to 50 steps of 0.1 s; when a step gains less than 1 unit the player is taken as
        // blocked, and a short W press gets him over.
        for (int i = 0; i < 50 && field(play, "overlay") == null; i++) {
            float x = level.getPlayer().position.x;
            play.run(0.1);
            if (level.getPlayer().position.x < x + 1) play.hold(KeyEvent.KEYCODE_W, 0.05);
        }
        assertTrue(field(play, "overlay") instanceof de.callelia.wave.game.AimHmi);
        // Health still at 10 means nothing hit the object of type 719 before the player reached
        // the cannon.
        assertEquals(10, Play.field(Play.find(level, 719).sprite, BaseEnemy.class, "health"));
    }

    /** In map301: Boss3 can't be stomped; the gun and ammo on the way there are enough to shoot it. */
    @Test
    public void map301GivesAGunAndAmmoForBoss3() {
        Play play = open("398", 1, 0);
        Level level = play.level();
        Player p = level.getPlayer();
        // 24 * 96 = 2304 here and 38 * 96 = 3648 below, so these positions are given in steps of
        // 96.
        moveTo(level, 24 * 96, 260);
        play.hold(KeyEvent.KEYCODE_D, 1);
        assertTrue(p.armed);
        // If fewer than 20 bullets were picked up, the message shows the actual count.
        assertTrue("ammo " + level.getBulletCount(), level.getBulletCount() >= 20);
        BaseEnemy boss = (BaseEnemy) Play.find(level, 726).sprite;
        moveTo(level, 38 * 96, 260);
        // once the boss's entrance has released the controls, a shot hurts it
        for (int i = 0; i < 16 && Play.field(boss, BaseEnemy.class, "health").equals(10); i++) {
            play.key(KeyEvent.KEYCODE_K);
            play.run(0.5);
        }
        // health comes back from Play.field as a boxed Integer, which is why the loop uses
        // equals(10); up to 16 shots 0.5 s apart, 8 s in all, must bring it down to 9.
        assertEquals(9, Play.field(boss, BaseEnemy.class, "health"));
    }

    @Test
    public void crateBonusRunsOutOfTimeSavesTheHighScoreAndTheBonusWorldLeadsToTheRifleRange() throws Exception {
        Play play = new Play();
        play.enterLevel(0);
        Level level = play.level();
        level.pauseForBonus();
        level.goBack();
        // Pausing for the bonus and going back hands over to the bonus level 1.5 s later.
        play.run(1.5);
        Level bonus = play.level();
        assertEquals("bonus_crates", bonus.levelData.info.gameMode);
        assertTrue(field(play, "listener") instanceof de.callelia.wave.screens.BonusInfoScreen);
        // 3 s on the info screen, then the tap starts the 30 s countdown.
        play.run(3);
        play.tap(640, Play.sy(400));
        assertEquals(30, bonus.getSecondsLeft());
        for (int i = 0; i < 6; i++) {
            // Each press is held for 0.5 s and then released for 0.5 s, six times over.
            play.touch(MotionEvent.ACTION_DOWN, 1180, Play.sy(100));
            play.run(0.5);
            play.touch(MotionEvent.ACTION_UP, 1180, Play.sy(100));
            play.run(0.5);
        }
        assertEquals(7, bonus.countItems(859));
        // 30 s, and at most 5 s more for each of the six crates that may hit a clock
        play.run(65);
        assertEquals(0, bonus.getSecondsLeft());
        // The crate high score is stored as a string under the game_0 prefix and must be above
        // zero.
        assertTrue(Integer.parseInt(prefs().getString("game_0_crate_hi", "0")) > 0);
        play.tap(100, Play.sy(700));
        play.run(1);
        assertEquals("MainMenuScreen 2", play.screenName());

        // Unlocking 401 in slot 1 lets the next taps pick it from the menu.
        new de.callelia.wave.save.GamePrefs(1).setMapString(401, "unlocked", "1");
        play.tap(1120, Play.sy(350));
        play.tap(140, Play.sy(470));
        play.run(1);
        play.level().pauseForBonus();
        play.level().goBack();
        play.run(3);
        // Leaving level 401 for its bonus hands over to map 991, which is run by a BonusSpawner.
        assertEquals(991, play.level().levelData.info.levelId);
        assertTrue(field(play, "listener") instanceof de.callelia.wave.screens.BonusSpawner);
        assertEquals(3, play.level().countItems(411));

        // every bonus item at its most, none taken: a drop that is due finds nothing to drop
        Level range = play.level();
        de.callelia.wave.screens.BonusSpawner spawner = (de.callelia.wave.screens.BonusSpawner) field(play, "listener");
        java.lang.reflect.Field last = spawner.getClass().getDeclaredField("lastSpawnTime");
        last.setAccessible(true);
        // Setting lastSpawnTime far ahead keeps the spawner from dropping while the range is
        // filled; setting it to 0 later makes a drop due.
        last.setLong(spawner, Long.MAX_VALUE / 2);
        for (int id : new int[] {850, 853, 856, 857, 872}) for (int i = 0; i < 10; i++) range.spawn(id, 500, 1500, 0, "0,0,auto");
        play.run(0.1);
        assertTrue(range.countItems(872) >= 10);
        last.setLong(spawner, 0);
        // update runs on a daemon thread with a 2 s join, so a call that never returns fails the
        // test instead of hanging it, and the thread cannot keep the JVM alive.
        Thread drop = new Thread(() -> spawner.update(range));
        drop.setDaemon(true);
        drop.start();
        drop.join(2000);
        assertFalse(drop.isAlive());
    }

    /** A death on a map reached by hand-over (the rifle range after level 401's bonus) plays that map again. */
    @Test
    public void deathInTheRifleRangePlaysItAgain() {
        // Sets the 401 unlock directly in the stored preferences before the game starts.
        prefs().edit().putString("game_1_map_401_unlocked", "1").commit();
        // Other world k = 2, at y = 350, then preview 0, whose bonus leads to the range.
        Play play = open("103", 2, 0);
        play.level().pauseForBonus();
        play.level().goBack();
        play.run(3);
        Level range = play.level();
        assertEquals(991, range.levelData.info.levelId);
        Player p = range.getPlayer();
        for (int i = 0; i < 10 && !p.isDead(); i++) {
            play.run(2.6);
            p.hurt();
        }
        // 4 s after the death, a new Level for map 991 is current.
        play.run(4);
        assertNotSame(range, play.level());
        assertEquals(991, play.level().levelData.info.levelId);
    }

    @Test
    public void outroAfterTheLastBossScrollsThanksAndGoesBack() {
        Play play = open("302", 1, 1);
        Level level = play.level();
        ((BaseEnemy) Play.find(level, 725).sprite).kill();
        // With enemy 725 killed, the player is put on the object of type 403, and up to 20 steps
        // of 0.5 s wait for a new Level to take over.
        play.run(1.5);
        MapObject glass = Play.find(level, 403);
        moveTo(level, glass.sprite.position.x, glass.sprite.position.y);
        for (int i = 0; i < 20 && play.level() == level; i++) play.run(0.5);
        Level outro = play.level();
        assertEquals("outro", outro.levelData.info.gameMode);
        Object director = field(play, "listener");
        assertTrue(director instanceof de.callelia.wave.screens.OutroDirector);
        // 20 s of outro are expected to reach phase 3 and carry the player to x 7200 or more.
        play.run(20);
        assertEquals(3, Play.field(director, de.callelia.wave.screens.OutroDirector.class, "phase"));
        assertTrue(outro.getPlayer().position.x >= 7200);
        // 4 is Android's KEYCODE_BACK, which leaves the outro for the menu.
        play.key(4);
        play.run(1);
        assertEquals("MainMenuScreen 2", play.screenName());
    }
}
