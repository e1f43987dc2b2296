/*
 * Drives AndroidLauncher under Robolectric through Play and checks four things: launch, the main
 * menu's buttons, the music and sound toggles, and the language choice. Each test builds a fresh
 * Play and lets time pass with run. It then taps at world positions turned into screen pixels by
 * Play.sy. Afterwards it reads back the screen name, the stored preferences, the playing track and
 * the static state in GameMain, ShaderLibrary and SoundManager. Settings are checked across
 * restart, which destroys the activity and builds a new Play that reads the saved preferences
 * again.
 */
package de.callelia.wave;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.WindowManager;

import com.badlogic.gdx.audio.Sound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.core.ShaderLibrary;
import de.callelia.wave.locale.LocalizedStrings;
import de.callelia.wave.save.GamePrefs;

/** Launch, the main menu, the sound toggles and the language, played from AndroidLauncher. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    @Config(qualifiers = "fr-w1280dp-h800dp-land-mdpi")
    public void launchShowsSplashThenMenuInTheDeviceLanguageAndDestroyDisposes() {
        Play play = new Play();
        // The launcher sets keep-screen-on during setup, which the Play constructor has already
        // run, so the flag is checked before any time passes.
        assertTrue((play.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertNotNull(ShaderLibrary.instance);
        assertTrue(GameMain.assetManager.c("data/label_mm_play_256.png"));
        assertTrue(GameMain.assetManager.c("data/maps/preview/map401.png"));
        assertTrue(GameMain.assetManager.c("data/sound/select.ogg"));
        // With no saved language, the fr qualifier's device locale picks the French table at
        // launch.
        assertEquals("Choisis un jeu", LocalizedStrings.texts[5]);
        // At 2.9 s the splash still shows; by 3.2 s the menu is in sub-screen -1; by 6.3 s it has
        // settled on sub-screen 0 with the title track playing.
        play.run(2.9);
        assertEquals("SplashScreen", play.screenName());
        play.run(0.3);
        assertEquals("MainMenuScreen -1", play.screenName());
        play.run(3.1);
        assertEquals("MainMenuScreen 0", play.screenName());
        assertTrue(SoundManager.isTrackPlaying("music_title"));

        // Pause, stop and destroy in lifecycle order; destroy must null the static asset manager
        // and shader library and stop music, or the next test would inherit them.
        play.controller.pause().stop().destroy();
        assertNull(GameMain.assetManager);
        assertNull(ShaderLibrary.instance);
        assertFalse(SoundManager.isMusicPlaying());
    }

    @Test
    public void menuLinksCreditsBackAndExit() {
        Play play = new Play();
        play.run(6.5);
        // A tap where no button lies must change neither the sub-screen nor start an activity, so
        // the later intent checks see only the links' intents.
        play.tap(300, Play.sy(300)); // no button there
        assertEquals("MainMenuScreen 0", play.screenName());
        assertNull(Shadows.shadowOf(play.activity).getNextStartedActivity());

        // Each link starts an ACTION_VIEW intent, which Robolectric records instead of opening.
        play.tap(600, Play.sy(750));
        assertView("https://play.google.com/store/apps/details?id=com.example.game", play);
        play.tap(900, Play.sy(720));
        assertView("http://facebook.com/examplegame", play);

        // Sub-screen 4 is left by its own button and sub-screen 5 by the Back key (code 4); both
        // return to sub-screen 0.
        play.tap(100, Play.sy(120));
        assertEquals("MainMenuScreen 4", play.screenName());
        play.tap(1180, Play.sy(100));
        assertEquals("MainMenuScreen 0", play.screenName());
        play.tap(1140, Play.sy(470));
        assertEquals("MainMenuScreen 5", play.screenName());
        play.key(4);
        assertEquals("MainMenuScreen 0", play.screenName());

        // The exit button finishes the activity and has already released the asset manager by the
        // time the tap returns.
        play.tap(1140, Play.sy(110));
        assertTrue(play.activity.isFinishing());
        assertNull(GameMain.assetManager);
    }

    /**
     * Takes the next recorded start, so it must be called once per link tap and in tap order; if
     * nothing was started the intent is null and getAction throws.
     */
    private static void assertView(String url, Play play) {
        Intent intent = Shadows.shadowOf(play.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void musicAndSoundTogglesAreSavedAndAppliedAtTheNextStart() {
        Play play = new Play();
        play.run(6.5);
        play.tap(1140, Play.sy(470));
        // In sub-screen 5 the music toggle sits at y 730 and the sound toggle at y 570, and each
        // writes "off" to the preferences at once.
        play.tap(460, Play.sy(730));
        assertEquals("off", GamePrefs.defaultInstance().getString("music"));
        play.run(1);
        assertFalse(SoundManager.isMusicPlaying());
        play.tap(460, Play.sy(570));
        assertEquals("off", GamePrefs.defaultInstance().getString("afx"));

        // After restart the saved off states apply: music stays silent, the menu tap plays no
        // select sound, and turning music on again starts the title track.
        play = restart(play);
        assertFalse(SoundManager.isMusicPlaying());
        Sound select = GameMain.assetManager.a("data/sound/select.ogg", Sound.class);
        play.tap(1140, Play.sy(470));
        // plays counts only on the Sound fetched after restart, so 0 shows that the tap into
        // sub-screen 5 was silent.
        assertEquals(0, select.plays);
        play.tap(460, Play.sy(730));
        assertTrue(SoundManager.isTrackPlaying("music_title"));
    }

    @Test
    public void languageChoiceIsSavedAndUsedAfterARestart() {
        Play play = new Play();
        play.run(6.5);
        play.tap(1140, Play.sy(470));
        play.tap(150, Play.sy(180));
        // The running menu keeps its current strings after choosing language 1; the new table is
        // loaded only at the next start.
        assertEquals("1", GamePrefs.defaultInstance().getString("lang"));
        assertEquals("Music", LocalizedStrings.texts[11]);

        restart(play);
        assertEquals("Musik", LocalizedStrings.texts[11]);
    }

    /** Français lies where an undrawn toggle icon used to keep its box; choosing it changes only the language. */
    @Test
    public void francaisChangesOnlyTheLanguage() {
        Play play = new Play();
        play.run(6.5);
        play.tap(1140, Play.sy(470));
        // This tap sets lang "4" while both sound flags stay on and the title track keeps playing.
        play.tap(80, Play.sy(100));
        assertEquals("4", GamePrefs.defaultInstance().getString("lang"));
        assertTrue(GamePrefs.isMusicOn() && GamePrefs.isSoundOn());
        assertTrue(SoundManager.isTrackPlaying("music_title"));
    }

    private static Play restart(Play play) {
        play.controller.pause().stop().destroy();
        // The enable flags are put back to true before the new Play, so only the stored
        // preferences decide the state at the next start.
        SoundManager.setMusicEnabled(true); // as a new process starts
        SoundManager.setSoundEnabled(true);
        Play next = new Play();
        // 6.5 s takes the new launch past the splash to sub-screen 0.
        next.run(6.5);
        return next;
    }
}
