/*
 * Tests touch handling of a TextButton and of MenuButtons inside a HudGroup, counting clicks
 * through one shared handler and reading the plays counter of the select sound from the asset
 * manager. A TextButton fires on any release inside its half-open box wherever the press was, and
 * its press plays select. In a group every visible MenuButton whose inclusive box holds the point
 * fires, so overlapping buttons both fire.
 */
package de.callelia.wave.hud;

import static org.junit.Assert.*;

import com.badlogic.gdx.audio.Sound;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.callelia.wave.GameMain;
import de.callelia.wave.Play;
import de.callelia.wave.game.TextRenderer;

/** The hit boxes of the menu's buttons, with the engine AndroidLauncher sets up. */
@RunWith(RobolectricTestRunner.class)
public class HudTest {
    private TextRenderer font;
    private int clicks;
    /**
     * clicks belongs to the instance, and JUnit makes a new instance per test, so each test starts
     * at 0.
     */
    private final ClickHandler count = item -> clicks++;

    @Before
    public void launch() {
        new Play();
        font = new TextRenderer(10);
    }

    @Test
    public void textButtonBoxIsHalfOpenAndAnyReleaseInsideFires() {
        Sound select = GameMain.assetManager.a("data/sound/select.ogg", Sound.class);
        TextButton left = new TextButton(font, "English", 220, count);
        // A press at (0, 0), outside the box, does not stop later releases inside from firing.
        left.touchDown(0, 0, 0, 0);
        // The box covers x 30..275 and y 220..299: (30, 220) and (275, 299) fire, while 29, 276,
        // 219 and 300 miss.
        left.touchUp(30, 220, 0, 0);
        left.touchUp(275, 299, 0, 0);
        assertEquals(2, clicks);
        left.touchUp(29, 220, 0, 0);
        left.touchUp(276, 220, 0, 0);
        left.touchUp(30, 300, 0, 0);
        left.touchUp(30, 219, 0, 0);
        assertEquals(2, clicks);

        int plays = select.plays;
        // A press inside plays select exactly once.
        left.touchDown(100, 250, 0, 0);
        assertEquals(plays + 1, select.plays);
        TextButton right = new TextButton("", font, "Record", 550, count, (byte) 0);
        // This button, built with the longer constructor, plays no select on its press, though its
        // release still fires.
        right.touchDown(700, 550, 0, 0);
        right.touchUp(945, 629, 0, 0);
        assertEquals(plays + 1, select.plays);
        assertEquals(3, clicks);
        // Once hidden, neither press nor release plays a sound or fires.
        right.hide();
        right.touchDown(800, 600, 0, 0);
        right.touchUp(800, 600, 0, 0);
        assertEquals(plays + 1, select.plays);
        assertEquals(3, clicks);
    }

    @Test
    public void menuButtonsInAGroupAllSeeEachTouchInTheirInclusiveBoxUnlessHidden() {
        HudGroup group = new HudGroup();
        MenuButton play = new MenuButton("data/label_mm_play_256.png", 1140, 650, 256, count, (byte) 0);
        MenuButton overlap = new MenuButton("data/label_mm_options_128.png", 1140, 470, 128, count, (byte) 0);
        group.add(play);
        group.add(overlap);
        // Each box is centred on the given point with the given size, edges included: play covers
        // 1012..1268 by 522..778 and options 1076..1204 by 406..534, so (1204, 522) lies in both
        // and fires twice, making 3.
        group.touchUp(1012, 778, 0, 0);
        group.touchUp(1204, 522, 0, 0);
        assertEquals(3, clicks);
        group.touchUp(1011, 650, 0, 0);
        group.touchUp(1140, 779, 0, 0);
        assertEquals(3, clicks);
        overlap.hide();
        // With options hidden only play fires for (1140, 530), yet touchUp still returns false.
        assertFalse(group.touchUp(1140, 530, 0, 0));
        assertEquals(4, clicks);
    }
}
