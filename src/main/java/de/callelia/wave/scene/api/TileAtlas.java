/*
 * Cuts one texture into up to 130 regions stored under indices 100 to 229 and draws them by that
 * index. tileBounds computes the bounds of a 96 pixel tile with 2 pixels of spacing, in the form
 * addRegion takes.
 */
package de.callelia.wave.scene.api;

import com.badlogic.gdx.e_2;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.math.h;

/**
 * Texture atlas of 96 pixel tiles with a spacing of two pixels.
 *
 */
public final class TileAtlas implements com.badlogic.gdx.utils.Disposable {
    private m texture;

    private n[] regions;

    private int tileSize = 96;

    public TileAtlas(String path) {
        this.texture = new m(e_2.e.b(path));
        texture.b(m.a.Nearest, m.a.Nearest);

        this.regions = new n[130];
    }

    public final void addRegion(Integer index, h bounds) {
        n region = new n(this.texture, (int) bounds.c, (int) bounds.d, (int) bounds.e, (int) bounds.f);

        float u = region.h();
        float v = region.i();
        float u2 = region.q;
        float v2 = region.r;

        float sx = (1f / region.l.b());
        float sy = (1f / region.l.d());

        region.c(sx * (u + .25f), sy * (v + .25f), sx * (u + u2 - .25f), sy * (v + v2 - .25f));

        // Index 100 lands in slot 0; indices below 100 or above 229 throw an
        // ArrayIndexOutOfBoundsException.
        this.regions[index - 100] = region;
    }

    public static h tileBounds(int column, int row) {
        int spacing = 2;

        // Column 0 starts at 2 and column 1 at 100, as each tile moves one more gap along.
        int x = column * 96 + (column + 1) * spacing;
        int y = row * 96 + (row + 1) * spacing;

        return new h(x, y, 96, 96);
    }

    public final void drawTile(l batch, int tileIndex, float x, float y) {
        final n region = regions[tileIndex - 100];
        // Indices never given to addRegion draw nothing.
        if (region != null) {
            batch.a(region, x, y);
        }
    }

    @Override
    public final void dispose() {
        texture.c();
    }
}
