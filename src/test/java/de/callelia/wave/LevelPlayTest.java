/*
 * Plays single levels through the Play harness under Robolectric. Most tests start with enter,
 * which seeds save slot 1 and taps through the menus to a level. They then put the player on
 * objects located by type through find or body, advance time with run, and check Level, Player,
 * HUD and saved GamePrefs state. leaveTo pauses, leaves and picks a level in another world, so one
 * test can cover several maps.
 */
package de.callelia.wave;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.Player;
import de.callelia.wave.level.Level;
import de.callelia.wave.map.MapObject;
import de.callelia.wave.save.GamePrefs;

@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {
    /** The picked level loads behind the loading screen, then plays with its tileset, music and story HUD. */
    @Test
    public void levelLoadsThroughTheLoadingScreen() {
        Play play = new Play();
        play.run(6.5);
        play.tap(1140, Play.sy(650));
        play.tap(90, Play.sy(580));
        play.tap(1216, Play.sy(64));
        play.touch(MotionEvent.ACTION_DOWN, 140, Play.sy(470));
        play.touch(MotionEvent.ACTION_UP, 140, Play.sy(470));
        StringBuilder shown = new StringBuilder();
        // Twenty steps of 0.05 s, recording each screen name the first time it appears, so the
        // string gives the order of the screens.
        for (int i = 0; i < 20; i++) {
            if (shown.indexOf(play.screenName()) < 0) shown.append(play.screenName()).append(';');
            play.run(0.05);
        }
        assertEquals("MainMenuScreen 2;MapLoadScreen;GameScreen;", shown.toString());
        Level level = play.level();
        assertEquals(101, level.levelData.info.levelId);
        assertEquals(1, level.levelData.info.tilesetIndex);
        assertTrue(level.hud instanceof de.callelia.wave.game.HmiScreen);
        assertTrue(de.callelia.wave.audio.SoundManager.isTrackPlaying("001"));
        assertNotNull(Play.field(play.screen(), GameScreen.class, "sky"));
    }

    /** Keys and touch zones walk, jump, double jump; rocket belt and its zone, rope, moving platform, swimming in a waterfall. */
    @Test
    public void playerWalksJumpsAndFlies() {
        Play play = new Play();
        Level level = enter(play, 1, 1);
        Player player = level.getPlayer();
        play.run(1);
        float x = player.position.x, y = player.position.y;
        play.hold(KeyEvent.KEYCODE_D, 0.5);
        assertTrue(player.position.x > x + 50);
        x = player.position.x;
        play.hold(KeyEvent.KEYCODE_A, 0.5);
        assertTrue(player.position.x < x - 50);
        x = player.position.x;
        // These touches use raw coordinates, not Play.sy: x 300 walks right and x 100 walks left.
        play.touch(MotionEvent.ACTION_DOWN, 300, 400);
        play.run(0.5);
        play.touch(MotionEvent.ACTION_UP, 300, 400);
        assertTrue(player.position.x > x + 50);
        x = player.position.x;
        play.touch(MotionEvent.ACTION_DOWN, 100, 400);
        play.run(0.5);
        play.touch(MotionEvent.ACTION_UP, 100, 400);
        assertTrue(player.position.x < x - 50);
        play.run(0.5);
        y = player.position.y;
        // Held for 0.2 s, the touch at x 1140 jumps more than 40 units; a W press while still in
        // the air lifts the player more than 40 above that.
        play.touch(MotionEvent.ACTION_DOWN, 1140, Play.sy(100));
        play.run(0.2);
        play.touch(MotionEvent.ACTION_UP, 1140, Play.sy(100));
        float single = player.position.y;
        assertTrue(single > y + 40);
        play.hold(KeyEvent.KEYCODE_W, 0.05);
        play.run(0.2);
        assertTrue(player.position.y > single + 40);
        play.run(1.5);
        AnimatedSprite belt = find(level, 424);
        put(level, belt.position.x, belt.position.y + 20);
        play.run(0.5);
        assertTrue(player.rocketOn);
        y = player.position.y;
        // With the belt on, holding W for 1.5 s climbs more than 200 units.
        play.hold(KeyEvent.KEYCODE_W, 1.5);
        assertTrue(player.position.y > y + 200);
        AnimatedSprite zone = find(level, 435);
        put(level, zone.position.x + 50, zone.position.y);
        play.run(0.5);
        assertFalse(player.rocketOn);
        // The rope's first link comes from Rope's private links field; its a() values are
        // multiplied by 100 so that put's 0.01 scaling brings them back.
        com.badlogic.gdx.physics.box2d.Body[] links = (com.badlogic.gdx.physics.box2d.Body[]) Play.field(body(level, 712), de.callelia.wave.entity.Rope.class, "links");
        put(level, links[0].a().x * 100, links[0].a().y * 100);
        play.run(1.5);
        assertTrue(player.attached);
        play.hold(KeyEvent.KEYCODE_W, 0.1);
        play.run(0.3);
        assertFalse(player.attached);
        AnimatedSprite platform = body(level, 805);
        // Set 80 units above platform 805; after 0.3 s, the ride is measured over 0.5 s.
        put(level, platform.position.x, platform.position.y + 80);
        play.run(0.3);
        x = player.position.x;
        float from = platform.position.x;
        play.run(0.5);
        float moved = platform.position.x - from;
        assertTrue(Math.abs(moved) > 30);
        // The ratio gives the right sign for either direction: platform -40 and player -30 give
        // 0.75.
        assertTrue("rides along", (player.position.x - x) / moved > 0.5f);

        // World 3, preview 0 has the waterfall.
        level = leaveTo(play, 3, 0);
        player = level.getPlayer();
        AnimatedSprite waterfall = find(level, 436);
        put(level, waterfall.position.x, waterfall.position.y);
        play.run(0.5);
        assertTrue(player.slippery);
        // 400 units to the side is outside the waterfall.
        put(level, waterfall.position.x + 400, waterfall.position.y);
        play.run(0.5);
        assertFalse(player.slippery);
    }

    /** A third jump press in the air does nothing; the double jump's stars are no ground. */
    @Test
    public void noThirdJumpInTheAir() throws Exception {
        Play play = new Play();
        Level level = play.loadMap("map951.txt");
        // Loads map951 directly, without going through the menus or a slot.
        Player player = level.getPlayer();
        play.run(1);
        float ground = player.position.y, top = ground;
        // Sixteen presses, each a 0.05 s hold plus 0.09 s, 2.24 s in all, while tracking the
        // highest point; staying under 400 above the start means the later presses add no height.
        for (int i = 0; i < 16; i++) {
            play.hold(KeyEvent.KEYCODE_W, 0.05);
            play.run(0.09);
            top = Math.max(top, player.position.y);
        }
        assertTrue("peak " + (top - ground), top - ground < 400);
    }

    /** The gun arms, ammo adds up, K and the shot button fire, a no-weapon zone disarms. */
    @Test
    public void gunAmmoShootAndNoWeaponZone() {
        Play play = new Play();
        Level level = enter(play, 1, 1);
        Player player = level.getPlayer();
        assertFalse(player.armed);
        // Walking right for 2.5 s picks up the gun and the ammo on the way.
        play.hold(KeyEvent.KEYCODE_D, 2.5);
        play.run(1);
        assertTrue(player.armed);
        int ammo = level.getBulletCount();
        assertTrue("ammo " + ammo, ammo >= 12);
        play.key(KeyEvent.KEYCODE_K);
        play.run(0.6);
        assertEquals(ammo - 1, level.getBulletCount());
        // The second shot comes from the tap at (1160, sy(330)) instead of K.
        play.tap(1160, Play.sy(330));
        play.run(0.6);
        assertEquals(ammo - 2, level.getBulletCount());
        AnimatedSprite zone = find(level, 408);
        put(level, zone.position.x + 50, zone.position.y);
        play.run(0.5);
        assertFalse(player.armed);
        // Unarmed, K fires nothing, so the count stays two below the start.
        play.key(KeyEvent.KEYCODE_K);
        assertEquals(ammo - 2, level.getBulletCount());
    }

    /** A slow slide on the ground slows to rest and never turns back. */
    @Test
    public void aSlowSlideStopsWithoutTurning() {
        Play play = new Play();
        Level level = enter(play, 1, 0);
        play.run(1);
        // b gets (0.25, 0); over ten steps of 0.01 s the x read from c() must never drop below 0,
        // and it must end within 0.01 of 0.
        level.physicsUpdater.playerBody.b(0.25f, 0f);
        for (int i = 0; i < 10; i++) {
            play.run(0.01);
            assertTrue(level.physicsUpdater.playerBody.c().x >= 0);
        }
        assertEquals(0f, level.physicsUpdater.playerBody.c().x, 0.01f);
    }

    /** Walking through coins counts them; 50 earn a star, saved once. */
    @Test
    public void coinsCountAndFiftyEarnAStar() {
        Play play = new Play();
        Level level = enter(play, 1, 0);
        // The right key is held through the jump by sending its down and up events by hand.
        play.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_D));
        play.run(0.4);
        play.hold(KeyEvent.KEYCODE_W, 0.3);
        play.run(0.6);
        play.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_D));
        play.run(1);
        int coins = level.getScore();
        assertTrue("coins " + coins, coins > 0);
        assertFalse(level.isStarEarned());
        while (level.getScore() < 50) level.addPoints();
        // Reaching 50 points through addPoints earns the star.
        assertTrue(level.isStarEarned());
        // Saving stores one coin star and has_star for level 101, then clears the earned flag, so
        // the same star is not saved twice.
        level.saveProgress();
        GamePrefs slot = new GamePrefs(1);
        assertEquals(1, slot.getCoinStars());
        assertEquals("1", slot.getMapString(101, "has_star"));
        assertFalse(level.isStarEarned());
    }

    /** The monkey and the scroll are taken, saved, and hidden when the level is played again. */
    @Test
    public void monkeyAndScrollAreRememberedPerLevel() {
        Play play = new Play();
        Level level = enter(play, 1, 0);
        assertTrue(level.monkeyEnabled && level.skipScrollEnabled);
        AnimatedSprite monkey = find(level, 407);
        put(level, monkey.position.x, monkey.position.y);
        play.run(0.5);
        AnimatedSprite scroll = find(level, 448);
        put(level, scroll.position.x, scroll.position.y);
        play.run(0.5);
        assertTrue(level.isMonkeyCollected());
        level.saveProgress();
        GamePrefs slot = new GamePrefs(1);
        assertEquals(1, slot.getMonkeys());
        assertEquals(1, slot.getSkipScrolls());
        // Pause and leave; after 7 s the level select is shown, where preview 0 starts a fresh
        // Level of the same map.
        play.key(KeyEvent.KEYCODE_P);
        play.tap(890, Play.sy(400));
        play.run(7);
        assertEquals("MainMenuScreen 2", play.screenName());
        play.tap(140, Play.sy(470));
        play.run(0.5);
        assertNotSame(level, play.level());
        assertFalse(play.level().monkeyEnabled);
        assertFalse(play.level().skipScrollEnabled);
    }

    /** Standing on a red teleporter fades the player out and sets him down at the other red one. */
    @Test
    public void teleporterMovesPlayerToItsPartner() {
        Play play = new Play();
        Level level = enter(play, 1, 2);
        // Exactly two red teleporters are expected on this map; the player is put on the first
        // one.
        java.util.ArrayList<MapObject> reds = level.findObjects(420);
        assertEquals(2, reds.size());
        AnimatedSprite from = reds.get(0).sprite, to = reds.get(1).sprite;
        put(level, from.position.x, from.position.y);
        play.run(0.5);
        // Half a second in, the player is still within 30 units of the first teleporter.
        assertTrue(level.getPlayer().position.x < from.position.x + 30);
        play.run(1.5);
        assertEquals(to.position.x, level.getPlayer().position.x, 40);
        // 1.5 s later he is still at the partner, so he is not sent back.
        play.run(1.5);
        assertEquals(to.position.x, level.getPlayer().position.x, 40);
    }

    /** An info sign opens its localized panel, a tap closes it; the coin counter follows the score; a warning sign holds the player. */
    @Test
    public void infoSignAndHudCounters() {
        Play play = new Play();
        Level level = enter(play, 1, 0);
        de.callelia.wave.game.HmiScreen hud = (de.callelia.wave.game.HmiScreen) level.hud;
        AnimatedSprite sign = find(level, 428);
        put(level, sign.position.x, sign.position.y);
        play.run(0.5);
        // labelsShown and labelLines are private HmiScreen fields, read through Play.field.
        assertEquals(true, Play.field(hud, hud.getClass(), "labelsShown"));
        String[] lines = (String[]) Play.field(hud, hud.getClass(), "labelLines");
        // The panel's first line must match LocalizedStrings.getSegment(141, 0) for the current
        // locale.
        assertEquals(de.callelia.wave.locale.LocalizedStrings.getSegment(141, 0), lines[0]);
        play.tap(700, 400);
        assertEquals(false, Play.field(hud, hud.getClass(), "labelsShown"));
        AnimatedSprite coin = find(level, 400);
        put(level, coin.position.x, coin.position.y);
        play.run(0.5);
        assertEquals(1, level.getScore());
        // The HUD counter follows the score: both are 1 after one coin.
        assertEquals(1, ((de.callelia.wave.hud.HudCounter) Play.field(hud, hud.getClass(), "statusHud")).value);

        // World 1, preview 2 holds the warning sign.
        level = leaveTo(play, 1, 2);
        AnimatedSprite warning = find(level, 433);
        put(level, warning.position.x, warning.position.y);
        play.run(0.5);
        assertTrue(level.getPlayer().controlsLocked);
    }

    /** P pauses (time stands), Continue resumes, Back pauses and Leave returns to the level select. */
    @Test
    public void pauseContinueAndLeave() {
        Play play = new Play();
        Level level = enter(play, 1, 0);
        Player player = level.getPlayer();
        play.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_D));
        play.run(0.2);
        play.key(KeyEvent.KEYCODE_P);
        assertTrue(level.paused);
        float x = player.position.x;
        // Half a second of run while paused leaves x unchanged to within 0.01.
        play.run(0.5);
        assertEquals(x, player.position.x, 0.01);
        play.tap(390, Play.sy(400));
        assertFalse(level.paused);
        // Continue clears rightHeld, so the D held before the pause does not keep moving the
        // player.
        assertEquals(false, Play.field(level.hud, level.hud.getClass(), "rightHeld"));
        play.key(KeyEvent.KEYCODE_BACK);
        assertTrue(level.paused);
        assertEquals("GameScreen", play.screenName());
        play.tap(890, Play.sy(400));
        play.run(7);
        assertEquals("MainMenuScreen 2", play.screenName());
        // Leaving keeps the saved progress at the 398 that enter wrote.
        assertEquals(398, new GamePrefs(1).getProgress());
    }

    /** The Glass of Luck spins, shows a reward, saves the level and opens the next one. */
    @Test
    public void glassOfLuckSavesAndOpensTheNextLevel() {
        Play play = new Play();
        GamePrefs slot = new GamePrefs(1);
        // Progress 101 and five coin stars, so the reward brings the count to six.
        slot.prefs.a("game_1_lives", 5);
        slot.prefs.a("game_1_progress", 101);
        slot.prefs.a("game_1_coinstars", 5);
        play.run(6.5);
        play.tap(1140, Play.sy(650));
        play.tap(90, Play.sy(580));
        // The same menu taps as enter, without a world tap, then preview 0.
        play.tap(140, Play.sy(470));
        play.run(0.5);
        Level level = play.level();
        // 50 points, so a coin star is earned.
        for (int i = 0; i < 50; i++) level.addPoints();
        AnimatedSprite monkey = find(level, 407);
        put(level, monkey.position.x, monkey.position.y);
        play.run(0.5);
        AnimatedSprite glass = find(level, 403);
        put(level, glass.position.x, glass.position.y);
        play.run(0.5);
        assertTrue(level.getPlayer().controlsLocked);
        // 3 s into the glass, the reward labels and icons are set on the HUD.
        play.run(3);
        assertNotNull(Play.field(level.hud, level.hud.getClass(), "bonusLabel"));
        assertNotNull(Play.field(level.hud, level.hud.getClass(), "coins50Icon"));
        assertNotNull(Play.field(level.hud, level.hud.getClass(), "bonusWorldIcon"));
        // 7 s after the glass, the save holds progress 102, the monkey, the sixth coin star,
        // has_star for level 101 and the unlock of 401.
        play.run(4);
        assertEquals(102, slot.getProgress());
        assertEquals(1, slot.getMonkeys());
        assertEquals(6, slot.getCoinStars());
        assertEquals("1", slot.getMapString(101, "has_star"));
        assertEquals("1", slot.getMapString(401, "unlocked"));
        play.run(7);
        // Either a bonus comes next, or the level select, where preview 1 at x 280 is level 102.
        if (level.bonusPending) {
            assertEquals("bonus_crates", play.level().levelData.info.gameMode);
        } else {
            assertEquals("MainMenuScreen 2", play.screenName());
            play.tap(280, Play.sy(470));
            play.run(0.5);
            assertEquals(102, play.level().levelData.info.levelId);
        }
    }

    /** A map started without a slot, as GameMain's start map is, has no profile: the glass offers no revive. */
    @Test
    public void withoutASlotNoReviveIsOffered() throws Exception {
        Play play = new Play();
        play.run(0.5);
        // GameMain's private world object serves as both ViewportRenderer arguments of
        // MapLoadScreen.
        Object world = Play.field(play.game(), GameMain.class, "world");
        java.lang.reflect.Field screen = GameMain.class.getDeclaredField("screen");
        screen.setAccessible(true);
        // Swapping the screen field by reflection loads map401 without any slot picked through the
        // menus.
        screen.set(play.game(), new MapLoadScreen("data/maps/map401.txt", (de.callelia.wave.core.ViewportRenderer) world, (de.callelia.wave.core.ViewportRenderer) world));
        play.run(0.5);
        assertFalse(play.level().canRevive());
    }

    /** The three pearls are carried to the pearl door, which rises and uses them up. */
    @Test
    public void pearlsOpenThePearlDoor() {
        Play play = new Play();
        Level level = enter(play, 3, 0);
        Player player = level.getPlayer();
        AnimatedSprite door = body(level, 709);
        float closed = door.position.y;
        // 100 units left of door 709 without pearls; after 1.5 s the door must not have moved by
        // more than 1.
        put(level, door.position.x - 100, closed);
        play.run(1.5);
        assertEquals(closed, door.position.y, 1);
        // Types 438 to 440 are taken one at a time, 0.5 s each.
        for (int type = 438; type <= 440; type++) {
            AnimatedSprite pearl = find(level, type);
            put(level, pearl.position.x, pearl.position.y);
            play.run(0.5);
        }
        assertTrue(player.hasRedPearls() && player.hasGreenPearls() && player.hasBluePearls());
        put(level, door.position.x - 100, closed);
        // Back at the door with all three, it rises more than 150 in 3 s and uses them up.
        play.run(3);
        assertTrue(door.position.y > closed + 150);
        assertFalse(player.hasRedPearls() || player.hasGreenPearls() || player.hasBluePearls());
    }

    /** Blue switch: gated coins for its seconds; water switch: water drops 288 and comes back; green switch: alien platforms hold. */
    @Test
    public void blueSwitchGatesCoinsForItsTime() {
        Play play = new Play();
        Level level = enter(play, 1, 1);
        AnimatedSprite gated = find(level, 410);
        put(level, gated.position.x, gated.position.y);
        play.run(0.5);
        // Before the switch, the gated coin adds nothing to the score.
        assertEquals(0, level.getScore());
        AnimatedSprite sw = body(level, 862);
        // Standing 100 above switch 862 turns switch 1 on, and the coin then counts.
        put(level, sw.position.x, sw.position.y + 100);
        play.run(1);
        assertTrue(level.isSwitchOn(1));
        put(level, gated.position.x, gated.position.y);
        play.run(0.5);
        assertEquals(1, level.getScore());
        // 300 units away from the switch, switch 1 is off again 11 s later.
        put(level, sw.position.x - 300, sw.position.y + 100);
        play.run(11);
        assertFalse(level.isSwitchOn(1));

        level = leaveTo(play, 3, 0);
        int water = level.water.waterLevel;
        sw = body(level, 724);
        put(level, sw.position.x, sw.position.y + 100);
        play.run(5);
        assertTrue(level.isSwitchOn(3));
        // Switch 724 sets switch 3; within 5 s the water is 288 lower, within 10 either way, and
        // 15 s later it is back.
        assertEquals(water - 288, level.water.waterLevel, 10);
        play.run(15);
        assertEquals(water, level.water.waterLevel, 10);

        level = leaveTo(play, 4, 0);
        AnimatedSprite platform = body(level, 895);
        put(level, platform.position.x, platform.position.y + 100);
        play.run(1);
        // Before green switch 894 is on, the player set above platform 895 ends up below it.
        assertTrue(level.getPlayer().position.y < platform.position.y);
        sw = body(level, 894);
        put(level, sw.position.x, sw.position.y + 100);
        play.run(1);
        assertTrue(level.isSwitchOn(2));
        put(level, platform.position.x, platform.position.y + 100);
        play.run(1);
        // With switch 2 on, he stays above the platform.
        assertTrue(level.getPlayer().position.y > platform.position.y);
    }

    /** Touching a bubble collects what it carries (a key, a coin). */
    @Test
    public void bubblesGiveWhatTheyCarry() {
        Play play = new Play();
        Level level = enter(play, 1, 1);
        // The types 708 and 861 are touched in turn, 0.7 s each.
        for (int type : new int[] {708, 861}) {
            AnimatedSprite bubble = body(level, type);
            put(level, bubble.position.x, bubble.position.y);
            play.run(0.7);
        }
        assertTrue(level.getPlayer().hasHeldItems());
        assertEquals(1, level.getScore());
    }

    /**
     * Seeds slot 1 with 5 lives and progress 398, then taps from the launch to a preview. Worlds
     * after the first are at y = 640 - 145 * (world - 2), so world 3 is at 495. Previews run six
     * to a row, 140 apart, so index 7 is at x 280, y 330 before Play.sy.
     */
    private static Level enter(Play play, int world, int index) {
        GamePrefs slot = new GamePrefs(1);
        slot.prefs.a("game_1_lives", 5);
        slot.prefs.a("game_1_progress", 398);
        play.run(6.5);
        play.tap(1140, Play.sy(650));
        play.tap(90, Play.sy(580));
        if (world > 1) play.tap(1120, Play.sy(640 - 145 * (world - 2)));
        play.tap(140 + 140 * (index % 6), Play.sy(470 - 140 * (index / 6)));
        play.run(0.5);
        return play.level();
    }

    /** Pause, leave to the level select, then pick a level of another world (world 4 needs its unlock). */
    private static Level leaveTo(Play play, int world, int index) {
        // Unlocks 401 on every call, so world 4 can be picked.
        new GamePrefs(1).setMapString(401, "unlocked", "1");
        play.key(KeyEvent.KEYCODE_P);
        play.tap(890, Play.sy(400));
        play.run(7);
        // The current world is left out of the list of other worlds: going from 1 to 3 gives k = 3
        // - 1 - 1 = 1, and going from 3 to 1 gives k = 0.
        int current = (Integer) Play.field(play.screen(), MainMenuScreen.class, "world"), k = world - 1 - (world > current ? 1 : 0);
        // No world tap is made when the level is in the current world.
        if (world != current) play.tap(1120, Play.sy(640 - 145 * k));
        play.tap(140 + 140 * (index % 6), Play.sy(470 - 140 * (index / 6)));
        play.run(0.5);
        return play.level();
    }

    private static void put(Level level, float x, float y) {
        // World units are scaled by 0.01 as in FightTest.moveTo; unlike that helper, put then also
        // passes zeros to b and calls g.
        level.physicsUpdater.playerBody.a(x * 0.01f, y * 0.01f);
        level.physicsUpdater.playerBody.b(0f, 0f);
        level.physicsUpdater.playerBody.g();
    }

    private static AnimatedSprite body(Level level, int type) {
        // Checks each entry's e field and returns the sprite of the first MapObject of the type,
        // skipping entries where e is null; if none matches, an AssertionError names the type.
        for (int i = 0; i < level.bodies.b; i++) {
            MapObject o = (MapObject) level.bodies.a(i).e;
            if (o != null && o.type == type) return o.sprite;
        }
        throw new AssertionError("no body " + type);
    }

    private static AnimatedSprite find(Level level, int type) {
        // get(0) throws IndexOutOfBoundsException when the map has no object of the type.
        return level.findObjects(type).get(0).sprite;
    }
}
