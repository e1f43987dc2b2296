// Stand-in for the engine's colour (real name); components r,g,b,a are the fields t,u,v,w.
package com.badlogic.gdx.graphics;

public class Color {
    public float t, u, v, w;

    public Color() {}
    public Color(float r, float g, float b, float a) { set(r, g, b, a); }

    /**
     * Components are kept exactly as given; libGDX's set and constructor clamp each one to 0..1.
     */
    public Color set(float r, float g, float b, float a) { t = r; u = g; v = b; w = a; return this; }

    /** toFloatBits: ABGR packed into one float. */
    public float a() { return bits((int) (255 * w) << 24 | (int) (255 * v) << 16 | (int) (255 * u) << 8 | (int) (255 * t)); }

    public static float a(float r, float g, float b) { return new Color(r, g, b, 1).a(); }
    public static float a(int r, int g, int b, int a) { return bits(a << 24 | b << 16 | g << 8 | r); }
    public static float toFloatBits(int r, int g, int b, int a) { return a(r, g, b, a); }

    static float bits(int abgr) { return Float.intBitsToFloat(abgr & 0xfeffffff); }
}
