/*
 * Leaves a level by pausing and tapping leave, then checks how GameMain's private playing flag,
 * the current screen and the music respond to each Chartboost.testAnswer. With no answer set, the
 * ad closes at once and the menu music plays. With "none", the ad stays up until the timeout. With
 * "display", it stays up until testClose.
 */
package de.callelia.wave;

import static org.junit.Assert.*;

import com.chartboost.sdk.Chartboost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.callelia.wave.audio.SoundManager;

/** The interstitial GameMain shows when a level is left, its fallback and its 6 s timeout. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    @After
    public void answerAsSdk() {
        // Cleared after each test, so one test's answer does not reach the next, which starts with
        // no answer.
        Chartboost.testAnswer = null;
    }

    private static void leaveLevel(Play p) {
        // 44 is Android's KEYCODE_P; the tap that follows picks leave, as LevelPlayTest.leaveTo
        // does.
        p.key(44);
        p.tap(890, Play.sy(400));
    }

    private static boolean adShowing(Play p) {
        // GameMain's private boolean playing is what these tests read as the ad being on screen.
        return (Boolean) Play.field(p.game(), GameMain.class, "playing");
    }

    @Test
    public void chartboostFailsStartAppIsShownAndItsCloseResumesTheMenu() {
        Play p = new Play();
        p.enterLevel(0);
        assertEquals("GameScreen", p.screenName());
        leaveLevel(p);
        p.run(0.5);
        assertEquals("MainMenuScreen 2", p.screenName());
        assertFalse("StartApp's hidden ad closes it at once", adShowing(p));
        assertTrue(SoundManager.isMusicPlaying());
    }

    @Test
    public void withoutAnAnswerTheGameResumesAfterSixSecondsUnlessTheAdIsDisplayed() {
        Play p = new Play();
        Chartboost.testAnswer = "none";
        p.enterLevel(0);
        leaveLevel(p);
        // At 4.5 s the 6 s timeout has not run out yet; the 2 s that follow take it past.
        p.run(4.5);
        assertEquals("MainMenuScreen 2", p.screenName());
        assertTrue(adShowing(p));
        assertFalse("black frames pause the music", SoundManager.isMusicPlaying());
        p.run(2);
        assertFalse(adShowing(p));
        assertTrue(SoundManager.isMusicPlaying());

        Chartboost.testAnswer = "display";
        p.tap(140, Play.sy(470));
        p.run(0.5);
        assertEquals("GameScreen", p.screenName());
        leaveLevel(p);
        p.run(8);
        assertTrue("a displayed ad stops the timeout", adShowing(p));
        Chartboost.testClose();
        p.run(0.1);
        assertFalse(adShowing(p));
        assertTrue(SoundManager.isMusicPlaying());
    }
}
