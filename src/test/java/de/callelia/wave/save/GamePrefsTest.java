/*
 * Exercises save-slot preferences on a real SharedPreferences file. A value written for slot 1 is
 * seen by a new GamePrefs for slot 1 but not by slot 2, and map values land under one flat key.
 * The global music, sound and language settings have defaults and read back the strings that were
 * stored.
 */
package de.callelia.wave.save;

import static org.junit.Assert.*;

import android.content.Context;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.e_2;
import com.badlogic.gdx.k;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GamePrefsTest {

    @Before
    public void openStore() {
        // Every preferences name maps to this one store, and posted runnables run at once, so
        // writes are visible before the asserts.
        k store = new k(RuntimeEnvironment.getApplication().getSharedPreferences("crayfish", Context.MODE_PRIVATE));
        e_2.a = new Application() {
            public k a(String name) { return store; }
            public void a(Runnable r) { r.run(); }
            public void d() { }
        };
    }

    @Test
    public void slotsKeepSeparateValues() {
        GamePrefs one = new GamePrefs(1);
        GamePrefs two = new GamePrefs(2);
        assertTrue(one.hasNoLives());
        // Writes lives straight into the store, bypassing any setter, to flip hasNoLives.
        one.prefs.a(one.key("lives"), 5);
        one.setProgress(104);
        one.setMapString(104, "has_star", "1");
        assertFalse(one.hasNoLives());
        assertTrue(two.hasNoLives());
        // A fresh object for slot 1 still reads 104, so progress is kept in the store and not only
        // in the object.
        assertEquals(104, new GamePrefs(1).getProgress());
        assertEquals(0, two.getProgress());
        assertEquals("1", one.getMapString(104, "has_star"));
        assertNull(two.getMapString(104, "has_star"));
        assertEquals("1", one.prefs.c("game_1_map_104_has_star"));
    }

    @Test
    public void globalSettingsDefaultOnAndParseLanguage() {
        assertTrue(GamePrefs.isMusicOn());
        assertEquals(-1, GamePrefs.getLanguage());
        GamePrefs.defaultInstance().setString("music", "off");
        // Stores an unrecognised word under afx; isSoundOn must still be true afterwards.
        GamePrefs.defaultInstance().setString("afx", "maybe");
        GamePrefs.setLanguage(4);
        assertFalse(GamePrefs.isMusicOn());
        assertTrue(GamePrefs.isSoundOn());
        assertEquals(4, GamePrefs.getLanguage());
    }

    @Test(expected = RuntimeException.class)
    public void rejectsSlotOutsideZeroToThree() {
        new GamePrefs(4);
    }
}
