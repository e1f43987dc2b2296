/*
 * Plays the jukebox, the save-slot screen, the story intro and the world and level select through
 * Play. Save state is arranged by writing to the SharedPreferences file "crayfish" before the
 * activity starts. Slot n keeps its keys under game_n_ (lives, progress, coinstars, monkeys,
 * skipscrolls and per-map unlocked flags), and game_0_music holds the music setting. The tests
 * check screen names, the playing track, counts of the fail and select sounds, and the preferences
 * the game writes back.
 */
package de.callelia.wave;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.badlogic.gdx.audio.Sound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.callelia.wave.audio.SoundManager;

/** Jukebox, save slots, story intro, world and level select, played from AndroidLauncher. */
@RunWith(RobolectricTestRunner.class)
public class MenuGameTest {

    private static SharedPreferences prefs() {
        // Values committed here are in place before start builds the launcher that reads them.
        return RuntimeEnvironment.getApplication().getSharedPreferences("crayfish", 0);
    }

    private static int plays(String sound) {
        // Reads the plays counter of the loaded Sound; tests compare it before and after a tap,
        // since earlier plays are counted as well.
        return GameMain.assetManager.a("data/sound/" + sound + ".ogg", Sound.class).plays;
    }

    /** Splash, then the main menu. */
    private static Play start() {
        Play play = new Play();
        // 6.5 s covers the splash, so the menu is at sub-screen 0.
        play.run(6.5);
        return play;
    }

    @Test
    public void jukeboxPlaysAndPausesUnlockedTracksAndRefusesLockedOnes() {
        // Best progress 102 (slot 2) unlocks "Happy Anyway"; 6 coin stars (slot 3) unlock "Ticking Star Dust".
        prefs().edit().putInt("game_2_lives", 5).putInt("game_2_progress", 102)
                .putInt("game_3_lives", 5).putInt("game_3_progress", 101).putInt("game_3_coinstars", 6).commit();
        Play play = start();
        // This tap opens the jukebox, sub-screen 7, where the title music stops.
        play.tap(1140, Play.sy(350));
        assertEquals("MainMenuScreen 7", play.screenName());
        assertFalse(SoundManager.isMusicPlaying());

        play.tap(100, Play.sy(660)); // "Happy Anyway"
        assertTrue(SoundManager.isTrackPlaying("007"));
        // A second tap on the playing track pauses it and a third plays it again, so each track
        // button toggles.
        play.tap(100, Play.sy(660));
        assertFalse(SoundManager.isMusicPlaying());
        play.tap(100, Play.sy(660));
        assertTrue(SoundManager.isTrackPlaying("007"));

        // A locked track plays the fail sound and leaves the current track playing.
        int fails = plays("fail");
        play.tap(100, Play.sy(610)); // "Sunburst Bay" needs progress 103
        assertEquals(fails + 1, plays("fail"));
        assertTrue(SoundManager.isTrackPlaying("007"));

        play.tap(700, Play.sy(210)); // "Ticking Star Dust"
        assertTrue(SoundManager.isTrackPlaying("302"));

        // Back returns to sub-screen 0, and within 0.2 s the title track replaces the jukebox
        // track.
        play.key(4);
        assertEquals("MainMenuScreen 0", play.screenName());
        play.run(0.2);
        assertTrue(SoundManager.isTrackPlaying("music_title"));
    }

    @Test
    public void jukeboxWithMusicOffFromTheStartStaysSilent() throws ReflectiveOperationException {
        // Music "off" is stored before launch; slot 1's progress 102 unlocks the track tapped
        // below.
        prefs().edit().putString("game_0_music", "off").putInt("game_1_lives", 5).putInt("game_1_progress", 102).commit();
        // As in a fresh process: no music was ever played.
        java.lang.reflect.Field current = SoundManager.class.getDeclaredField("currentMusic");
        current.setAccessible(true);
        current.set(null, null);
        Play play = start();
        play.tap(1140, Play.sy(350));
        // Tapping an unlocked track with music off must not start it.
        play.tap(100, Play.sy(660));
        assertEquals("MainMenuScreen 7", play.screenName());
        assertFalse(SoundManager.isMusicPlaying());
    }

    @Test
    public void saveSlotsStartNewGamesOpenUsedOnesAndDeleteAfterConfirmation() {
        // Slot 2 is used with 7 monkeys and progress 103, slot 3 is used with progress 101, and
        // slot 1 stays empty.
        prefs().edit().putInt("game_2_lives", 5).putInt("game_2_monkeys", 7).putInt("game_2_progress", 103)
                .putInt("game_3_lives", 5).putInt("game_3_progress", 101).commit();
        Play play = start();
        play.tap(1140, Play.sy(650));
        assertEquals("MainMenuScreen 1", play.screenName());

        play.tap(90, Play.sy(580)); // empty slot 1: a new game and its story
        assertEquals("MainMenuScreen 3", play.screenName());
        // A new game writes the slot's start values: 5 lives, no monkeys or coin stars, progress
        // 101, and map 418's unlocked flag set to "0".
        SharedPreferences p = prefs();
        assertEquals(5, p.getInt("game_1_lives", -1));
        assertEquals(0, p.getInt("game_1_monkeys", -1));
        assertEquals(0, p.getInt("game_1_coinstars", -1));
        assertEquals(101, p.getInt("game_1_progress", -1));
        assertEquals("0", p.getString("game_1_map_418_unlocked", null));

        // Back from the story goes to the main menu, so Play must be tapped again to reach the
        // slots.
        play.key(4);
        play.tap(1140, Play.sy(650));
        play.tap(90, Play.sy(380)); // used slot 2: straight to the map select, its progress kept
        assertEquals("MainMenuScreen 2", play.screenName());
        assertEquals(103, p.getInt("game_2_progress", -1));
        assertEquals(7, p.getInt("game_2_monkeys", -1));

        play.key(4);
        play.tap(1140, Play.sy(650));
        // Slot 2's delete button opens confirmation sub-screen 6; the button at x 940 cancels, the
        // one at x 340 confirms, and both return to sub-screen 1.
        play.tap(850, Play.sy(390)); // delete slot 2 ...
        assertEquals("MainMenuScreen 6", play.screenName());
        play.tap(940, Play.sy(500)); // ... cancelled
        assertEquals("MainMenuScreen 1", play.screenName());
        play.tap(850, Play.sy(390));
        play.key(4); // ... cancelled by Back
        assertEquals("MainMenuScreen 1", play.screenName());
        assertEquals(103, p.getInt("game_2_progress", -1));

        play.tap(850, Play.sy(390));
        play.tap(340, Play.sy(500)); // ... confirmed
        assertEquals("MainMenuScreen 1", play.screenName());
        // Deleting removes every key of slot 2 and leaves the other slots alone.
        for (String key : p.getAll().keySet()) assertFalse(key, key.startsWith("game_2"));
        assertTrue(p.contains("game_1_lives"));
        assertTrue(p.contains("game_3_lives"));
        play.tap(90, Play.sy(380)); // slot 2 is empty again
        assertEquals("MainMenuScreen 3", play.screenName());
    }

    @Test
    public void storyIntroPlaysOnANewGameAndEndsByTimeSkipOrBack() {
        Play play = start();
        play.tap(1140, Play.sy(650));
        play.tap(90, Play.sy(580)); // empty slot 1
        assertEquals("MainMenuScreen 3", play.screenName());
        // The intro track starts within 0.5 s, and a tap away from the skip button leaves it
        // running.
        play.run(0.5);
        assertTrue(SoundManager.isTrackPlaying("intro"));
        play.tap(640, Play.sy(400)); // not the skip button
        // After 30.5 s the intro still runs, and by 32 s it has ended in the map select with
        // music_map, so its length lies between those times.
        play.run(30);
        assertEquals("MainMenuScreen 3", play.screenName());
        play.run(1.5);
        assertEquals("MainMenuScreen 2", play.screenName());
        assertTrue(SoundManager.isTrackPlaying("music_map"));

        play.key(4);
        play.tap(1140, Play.sy(650));
        play.tap(90, Play.sy(380)); // empty slot 2
        // The skip button ends the intro at once, with the same result.
        play.tap(1216, Play.sy(64));
        assertEquals("MainMenuScreen 2", play.screenName());
        assertTrue(SoundManager.isTrackPlaying("music_map"));

        play.key(4);
        play.tap(1140, Play.sy(650));
        play.tap(90, Play.sy(180)); // empty slot 3
        play.run(0.5);
        assertTrue(SoundManager.isTrackPlaying("intro"));
        // Back during the intro leaves to the main menu rather than the map select, and the title
        // track comes back.
        play.key(4);
        assertEquals("MainMenuScreen 0", play.screenName());
        play.run(0.2);
        assertTrue(SoundManager.isTrackPlaying("music_title"));
    }

    @Test
    public void worldAndLevelSelectOpenLevelsByProgressAndSwitchWorlds() {
        // Slot 1 is used, with progress 102, one skip scroll and map 401 locked.
        prefs().edit().putInt("game_1_lives", 5).putInt("game_1_progress", 102).putInt("game_1_skipscrolls", 1)
                .putString("game_1_map_401_unlocked", "0").commit();
        Play play = start();
        play.tap(1140, Play.sy(650));
        play.tap(90, Play.sy(580));
        assertEquals("MainMenuScreen 2", play.screenName());
        assertTrue(SoundManager.isTrackPlaying("music_map"));

        int fails = plays("fail");
        // map103, third in world 1's grid, lies past progress 102, so the tap is refused.
        play.tap(484, Play.sy(534)); // map103 is past the progress: refused
        assertEquals(fails + 1, plays("fail"));
        assertEquals("MainMenuScreen 2", play.screenName());

        // The skip scroll spends one scroll and raises progress by one, from 102 to 103; with none
        // left a tap changes nothing.
        play.tap(844, Play.sy(100)); // the skip scroll opens map103
        SharedPreferences p = prefs();
        assertEquals(103, p.getInt("game_1_progress", -1));
        assertEquals(0, p.getInt("game_1_skipscrolls", -1));
        play.tap(844, Play.sy(100)); // no scroll left
        assertEquals(103, p.getInt("game_1_progress", -1));
        p.edit().putInt("game_1_progress", 199).putInt("game_1_skipscrolls", 1).commit();
        // Across the two refused scroll taps the fail count rises by only one, and progress stays
        // at 199.
        play.tap(844, Play.sy(100)); // no skipping to the monkey-gated 199
        assertEquals(199, p.getInt("game_1_progress", -1));
        assertEquals(fails + 2, plays("fail"));
        // Progress goes back to 103 so that map103 can open at the end.
        p.edit().putInt("game_1_progress", 103).commit();

        // The world buttons on the right edge switch both the level grid and the track: world 2
        // plays 106, world 3 plays 201 and world 4 plays 305.
        play.tap(1184, Play.sy(704)); // world 2
        assertTrue(SoundManager.isTrackPlaying("106"));
        play.tap(204, Play.sy(534)); // map201 not reached yet
        assertEquals(fails + 3, plays("fail"));
        play.tap(1184, Play.sy(559)); // world 3
        assertTrue(SoundManager.isTrackPlaying("201"));
        play.tap(1184, Play.sy(414)); // world 4, the bonus world
        assertTrue(SoundManager.isTrackPlaying("305"));
        play.tap(204, Play.sy(534)); // map401 not unlocked yet
        assertEquals(fails + 4, plays("fail"));
        // The flag is changed while the screen runs, and the next touch already sees map 401 as
        // open.
        p.edit().putString("game_1_map_401_unlocked", "1").commit();
        int selects = plays("select");
        // Touch down on an open level plays select at once, but the level opens only on a release
        // over it; releasing elsewhere stays in the map select.
        play.touch(MotionEvent.ACTION_DOWN, 204, Play.sy(534)); // now open ...
        play.run(0.1);
        assertEquals(selects + 1, plays("select"));
        play.touch(MotionEvent.ACTION_UP, 640, Play.sy(700)); // ... but released elsewhere
        play.run(0.1);
        assertEquals("MainMenuScreen 2", play.screenName());

        play.tap(1184, Play.sy(704)); // world 1
        assertTrue(SoundManager.isTrackPlaying("music_map"));
        // Back in world 1, map103 now opens, and GameMain's currentMap names its file.
        play.tap(484, Play.sy(534)); // map103, opened by the scroll
        assertEquals("data/maps/map103.txt", Play.field(play.game(), GameMain.class, "currentMap"));
    }
}
