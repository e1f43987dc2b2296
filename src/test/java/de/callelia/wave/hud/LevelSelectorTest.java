/*
 * Builds a LevelSelector over a one-entry world whose id is 199, sets the save slot's monkeys
 * value to 11 and then 12, and taps the first cell. With 11 the release returns false and plays
 * the fail sound; with 12 it returns true and picks the level without playing fail again.
 */
package de.callelia.wave.hud;

import static org.junit.Assert.*;

import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.callelia.wave.GameMain;
import de.callelia.wave.Play;
import de.callelia.wave.map.MapEntry;
import de.callelia.wave.save.GamePrefs;

/** The monkey gate: no shipped map has id 199, so the selector is built as the menu builds it, over one such level. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectorTest {

    @Test
    public void level199OpensOnlyWithTwelveMonkeys() {
        new Play(); // the game's assets and preferences
        GamePrefs slot = new GamePrefs(1);
        slot.prefs.a(slot.key("monkeys"), 11);
        ArrayList<MapEntry> world = new ArrayList<>();
        world.add(new MapEntry("map101.txt", "", 199));
        LevelSelector selector = new LevelSelector(slot, world, 1);
        // unlockedLevel is set to the level's own id, so the monkey count is the only thing left
        // to gate it.
        selector.unlockedLevel = 199;
        // Touches are sent only after one render.
        selector.render(new com.badlogic.gdx.graphics.g2d.l((byte) 0));
        Sound fail = GameMain.assetManager.a("data/sound/fail.ogg", Sound.class);

        // (200, 530) is the point tapped as the first level's cell.
        selector.touchDown(200, 530, 0, 0);
        assertFalse(selector.touchUp(200, 530, 0, 0));
        assertEquals(1, fail.plays);

        slot.prefs.a(slot.key("monkeys"), 12);
        selector.touchDown(200, 530, 0, 0);
        assertTrue(selector.touchUp(200, 530, 0, 0));
        // pickedLevel is the index in world, 0, not the id 199.
        assertEquals(0, selector.pickedLevel);
        assertEquals(1, fail.plays);
    }
}
