/*
 * Runs AnimatedSprite under Robolectric on a 512x512 sheet cut into a 4x4 grid of 128-pixel tiles.
 * Each draw is made with a chosen time step, and the drawn sprite's values are turned back into a
 * frame number. Strips are added by id and chosen with setStrip or setStripOnce, and the tests
 * check which frame each draw picked.
 */
package com.game.engine.graphics.sprite;

import static org.junit.Assert.*;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.e_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimatedSpriteTest {
    private Graphics clock;

    /**
     * Runs before every test, so each one gets a new Files object over the application's assets
     * and files directory, a new Graphics object kept as clock, and a fresh AnimatedSprite.assets,
     * with nothing left over from an earlier test.
     */
    @Before
    public void engine() {
        e_2.e = new Files(RuntimeEnvironment.getApplication().getAssets(), RuntimeEnvironment.getApplication().getFilesDir());
        e_2.b = clock = new Graphics();
        AnimatedSprite.assets = new com.badlogic.gdx.a.e();
    }

    /** The 512x512 sheet cut by a 4x4 grid of 128: draws one frame after delta seconds, gives frame number. */
    private int drawn(AnimatedSprite s, float delta) {
        // delta is set on the Graphics installed in engine before drawing, which is how each call
        // is given its seconds.
        clock.delta = delta;
        s.draw(new com.badlogic.gdx.graphics.g2d.l((byte) 0));
        // Each of the two values is divided by the 128 tile size, and the first is weighted by the
        // 4 tiles per row: values 256 and 128 give 2 * 4 + 1 = 9.
        return s.sprite.i() / 128 * 4 + s.sprite.h() / 128;
    }

    private AnimatedSprite sheet() {
        return new AnimatedSprite("data/dynamic_rokko_128_anim.png", 128, new TileGrid(4, 4, 128));
    }

    @Test
    public void stripsPickRowMajorFramesFromFirstToLastInclusive() {
        AnimatedSprite s = sheet();
        // With no strip added yet, the first draw shows frame 0.
        assertEquals(0, drawn(s, 0.05f));
        // Strip id 3 covers frames 5 to 7 at 0.1 s each, and strip id 2 holds frame 9 alone for 1
        // s.
        s.addStrip(new AnimStrip(3, 5, 7, 0.1f));
        s.addStrip(new AnimStrip(2, 9, 9, 1));
        s.setStrip(3);
        // A switch starts at the strip's first frame, and each 0.1 s step moves one frame on;
        // after 7 it wraps back to 5.
        assertEquals(5, drawn(s, 0f));
        assertEquals(6, drawn(s, 0.1f));
        assertEquals(7, drawn(s, 0.1f));
        assertEquals(5, drawn(s, 0.1f));
        // No strip has id 9, so the call leaves strip 3 current.
        s.setStrip(9);
        assertEquals(3, s.currentStrip);
        // While locked, setStrip changes nothing, even for a strip that was added.
        s.locked = true;
        s.setStrip(2);
        assertEquals(3, s.currentStrip);
        s.locked = false;
        s.setStrip(2);
        assertEquals(9, drawn(s, 0.1f));
    }

    @Test
    public void stripPlayedOnceRestartsThenSwitchesToTheNext() {
        AnimatedSprite s = sheet();
        // Strip 1 runs frames 8 to 11 at 0.1 s each, 0.4 s in all; strip 4 shows frame 2.
        s.addStrip(new AnimStrip(1, 8, 11, 0.1f));
        s.addStrip(new AnimStrip(4, 2, 2, 1));
        s.setStrip(4);
        drawn(s, 5f);
        s.setStripOnce(1, 4);
        assertEquals(8, drawn(s, 0.05f));
        // 0.05 + 0.2 = 0.25 s into strip 1 falls in its third frame, 10.
        assertEquals(10, drawn(s, 0.2f));
        assertEquals(1, s.currentStrip);
        // Now 0.45 s in, past the 0.4 s that strip 1 lasts, so the sprite has moved on to strip 4.
        drawn(s, 0.2f);
        assertEquals(4, s.currentStrip);
        assertEquals(2, drawn(s, 0.1f));
        // played once more while it still plays: it starts over and runs to its end again
        s.setStripOnce(1, 4);
        drawn(s, 0.2f);
        s.setStripOnce(1, 4);
        // The second call, made while strip 1 stood at frame 10, sends it back to frame 8 instead
        // of letting it carry on.
        assertEquals(8, drawn(s, 0f));
        assertEquals(1, s.currentStrip);
    }
}
