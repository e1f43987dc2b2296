// Stand-in for the engine's sprite (obfuscated g2d.k): geometry and colour are kept, drawing is a no-op.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.b;

public class k extends n {
    /** d rotation in degrees, e/f scale, g dirty. */
    public float d, e = 1, f = 1;
    public boolean g;
    float x, y, width, height;
    private final b color = new b(1, 1, 1, 1);

    public k() {}

    public void a(float x, float y, float w, float h) { b(x, y); a(w, h); }
    public void b(float x, float y) { this.x = x; this.y = y; }
    public void a(float w, float h) { width = w; height = h; }
    /**
     * The origin is discarded; libGDX's Sprite keeps it as the pivot for rotation and scale.
     */
    public void d(float ox, float oy) {}
    public void b(float r, float gr, float bl, float a) { color.set(r, gr, bl, a); }
    public b g() { return color; }
    public void a(float s) { e = f = s; g = true; }

    public void a(n region) { l = region.l; m = region.m; n = region.n; o = region.o; p = region.p; q = region.q; r = region.r; }
    public void b(float v) { c(m, v, o, p); }

    public void a(boolean flipX, boolean flipY) {
        float t;
        if (flipX) { t = m; m = o; o = t; }
        if (flipY) { t = n; n = p; p = t; }
    }

    public void a(l batch) {}
}
