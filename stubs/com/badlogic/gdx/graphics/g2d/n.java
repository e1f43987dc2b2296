// Stand-in for the engine's texture region (obfuscated g2d.n): l texture, m/n/o/p = u/v/u2/v2, q/r = width/height.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class n {
    public Texture l;
    public float m, n, o, p;
    public int q, r;

    n() {}
    public n(Texture t, int x, int y, int w, int h) { l = t; set(x, y, w, h); }
    public n(n region, int x, int y, int w, int h) { l = region.l; set(region.h() + x, region.i() + y, w, h); }

    private void set(int x, int y, int w, int h) {
        float iw = 1f / l.b(), ih = 1f / l.d();
        c(x * iw, y * ih, (x + w) * iw, (y + h) * ih);
        q = Math.abs(w);
        r = Math.abs(h);
    }

    /** Splits the texture into tiles, indexed [row][column]. */
    public static n[][] a(Texture t, int tileW, int tileH) {
        n[][] tiles = new n[t.d() / tileH][t.b() / tileW];
        for (int row = 0; row < tiles.length; row++)
            for (int col = 0; col < tiles[row].length; col++) tiles[row][col] = new n(t, col * tileW, row * tileH, tileW, tileH);
        return tiles;
    }

    public int h() { return Math.round(m * l.b()); }
    public int i() { return Math.round(n * l.d()); }

    /**
     * There is no 1x1 adjustment here; libGDX pulls a 1x1 region's UVs a quarter texel toward the
     * pixel centre.
     */
    public void c(float u, float v, float u2, float v2) {
        m = u; n = v; o = u2; p = v2;
        q = Math.round(Math.abs(u2 - u) * l.b());
        r = Math.round(Math.abs(v2 - v) * l.d());
    }
}
