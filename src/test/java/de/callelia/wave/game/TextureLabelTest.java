/*
 * Checks TextureLabel's pixel hit box and its rules on how many parts it holds, using a
 * ViewportRenderer whose worldWidth is set to 1280. A Play is created before each test, as the
 * other tests do, for the game's engine setup.
 */
package de.callelia.wave.game;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.l;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.callelia.wave.Play;
import de.callelia.wave.core.ViewportRenderer;

@RunWith(RobolectricTestRunner.class)
public class TextureLabelTest {
    private final ViewportRenderer view = new ViewportRenderer();

    @Before
    public void launch() {
        new Play();
        view.worldWidth = 1280;
    }

    @Test
    public void hitBoxIsHalfOpenFromPaddingOrCentredOverAllParts() {
        TextureLabel back = new TextureLabel(1, view);
        back.addPart("data/label_back_128.png", 0);
        back.x = 1120;
        back.offsetY = 40;
        // At x 1120 and offsetY 40 the 128 px image covers 1120..1247 and 40..167; the first pixel
        // past either edge, 1248 or 168, misses, and so does 1119 before it, so the box is
        // half-open.
        assertTrue(back.hitTest(1120, 40));
        assertTrue(back.hitTest(1247, 167));
        assertFalse(back.hitTest(1248, 100));
        assertFalse(back.hitTest(1180, 168));
        assertFalse(back.hitTest(1119, 100));

        TextureLabel centred = new TextureLabel(2, view);
        centred.addPart("data/hmi_rate_256.png", 200);
        centred.addPart("data/label_back_128.png", 0);
        centred.align = 1;
        // With align 1 the box spans x 448..831, 384 px centred on 640, half of worldWidth 1280,
        // and y 0..55; 447, 832 and 56 fall outside.
        assertTrue(centred.hitTest(448, 0));
        assertTrue(centred.hitTest(831, 55));
        assertFalse(centred.hitTest(447, 10));
        assertFalse(centred.hitTest(832, 10));
        assertFalse(centred.hitTest(700, 56));
    }

    @Test
    public void partsMustMatchTheCountGiven() {
        // Counts 0 and 5 are rejected when the label is built.
        assertThrows(RuntimeException.class, () -> new TextureLabel(0, view));
        assertThrows(RuntimeException.class, () -> new TextureLabel(5, view));
        TextureLabel two = new TextureLabel(2, view);
        two.addPart("data/label_back_128.png", 0);
        // Rendering with fewer parts than declared throws, and so does adding one part more than
        // declared.
        assertThrows(RuntimeException.class, () -> two.render(new l((byte) 0)));
        two.addPart("data/label_back_128.png", 0);
        assertThrows(RuntimeException.class, () -> two.addPart("data/label_back_128.png", 0));
    }
}
