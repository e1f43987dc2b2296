/*
 * Checks TileAtlas's grid arithmetic and drawing. tileBounds places 96-pixel tiles after 2-pixel
 * gaps. drawTile draws the region registered for an id, skips unknown ids and insets texture
 * coordinates by a quarter pixel.
 */
package de.callelia.wave.scene.api;

import static org.junit.Assert.*;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.e_2;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.math.h;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TileAtlasTest {

    @Test
    public void tilesSitAfterTwoPixelGapsAndDrawInsetByAQuarterPixel() {
        // Column 1, row 2: x = 2 + 1*98 = 100, y = 2 + 2*98 = 198.
        h b = TileAtlas.tileBounds(1, 2);
        assertEquals(100, b.c, 0);
        assertEquals(198, b.d, 0);
        assertEquals(96, b.e, 0);
        assertEquals(96, b.f, 0);
        assertEquals(2, TileAtlas.tileBounds(0, 0).c, 0);

        e_2.e = new Files(RuntimeEnvironment.getApplication().getAssets(), RuntimeEnvironment.getApplication().getFilesDir());
        TileAtlas atlas = new TileAtlas("data/tileset1_96.png");
        atlas.addRegion(105, TileAtlas.tileBounds(2, 1));
        List<n> drawn = new ArrayList<>();
        // Records the regions it is handed instead of drawing them.
        com.badlogic.gdx.graphics.g2d.l batch = new com.badlogic.gdx.graphics.g2d.l((byte) 0) {
            @Override public void a(n region, float x, float y) { drawn.add(region); }
        };
        atlas.drawTile(batch, 106, 0, 0);
        assertTrue(drawn.isEmpty());
        atlas.drawTile(batch, 105, 0, 0);
        n r = drawn.get(0);
        float px = 1f / 1024;
        // Tile (2,1) spans x 198 to 294 and y 100 to 196; each edge moves in by 0.25, on a texture
        // taken as 1024 pixels square.
        assertEquals(198.25f * px, r.m, 1e-6);
        assertEquals(100.25f * px, r.n, 1e-6);
        assertEquals(293.75f * px, r.o, 1e-6);
        assertEquals(195.75f * px, r.p, 1e-6);
    }
}
