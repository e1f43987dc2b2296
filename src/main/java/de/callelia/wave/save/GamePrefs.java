/*
 * Keeps game data for one of four save slots in one named store, with each key prefixed by its
 * slot number so that slots keep their entries apart. Every setter writes through prefs and then
 * calls prefs.b(). The static helpers for music, sound and language always work on a new slot-0
 * instance.
 */
package de.callelia.wave.save;

import com.badlogic.gdx.e_2;
import com.badlogic.gdx.k;

public final class GamePrefs {


    private int slot;
    public k prefs;

    public GamePrefs(int slot) {
        // The slot must be 0 to 3. Anything else throws before the store is opened.
        if(slot < 0 || slot > 3) {
            throw new RuntimeException("Invalid port specified");
        }
        this.slot = slot;
        prefs = e_2.a.a("crayfish");
    }
    public static GamePrefs defaultInstance() {
        return new GamePrefs(0);
    }

    public final boolean hasNoLives() {
        return !prefs.d(key("lives"));
    }

    public final String key(String key) {
        // For slot 2, key("lives") gives "game_2_lives".
        return "game_" + this.slot + "_" + key;
    }

    private String mapKey(int map_id, String key) {
        // Map 5 with key "best" in slot 1 gives "game_1_map_5_best".
        return "game_" + this.slot + "_map_" + map_id + "_" + key;
    }

    public final boolean hasKey(String key) {
        return prefs.d(key(key));
    }
    public final void setString(String key, String value) {
        prefs.a(key(key), value);
        prefs.b();
    }
    public final String getString(String key) {
        return prefs.b(key(key));
    }

    public final int getProgress() {
        return prefs.a(key("progress"));
    }

    public final void setProgress(int progress) {
        prefs.a(key("progress"), progress);
        prefs.b();
    }

    public final int getMonkeys() {
        return prefs.a(key("monkeys"));
    }

    public final int getCoinStars() {
        return prefs.a(key("coinstars"));
    }

    public final int getSkipScrolls() {
        return prefs.a(key("skipscrolls"));
    }

    public final void setSkipScrolls(int newskipscrolls) {
        prefs.a(key("skipscrolls"), newskipscrolls);
        prefs.b();
    }

    public final String getMapString(int map_id, String key) {
        return prefs.c(mapKey(map_id, key));
    }

    public final void setMapString(int map_id, String key, String value) {
        prefs.a(mapKey(map_id, key), value);
        prefs.b();
    }

    public static boolean isMusicOn() {
        // Music counts as on when hasKey is false or the stored value is anything other than
        // "off".
        return !defaultInstance().hasKey("music") || !defaultInstance().getString("music").equals("off");
    }

    public static boolean isSoundOn() {
        // Sound uses the same rule under the "afx" key.
        return !defaultInstance().hasKey("afx") || !defaultInstance().getString("afx").equals("off");
    }

    public static void setLanguage(int lang) {
        defaultInstance().setString("lang", String.valueOf(lang));
    }

    public static int getLanguage() {
        int lang = -1;
        try {
            // A non-numeric stored value makes parseInt throw, so the result stays -1.
            lang = Integer.parseInt(defaultInstance().getString("lang"));
        } catch (Exception e) {
            // stays -1 when no valid language is stored
        }
        return lang;
    }
}
