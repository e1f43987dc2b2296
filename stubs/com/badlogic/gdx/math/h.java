// Stand-in for the engine's rectangle under its obfuscated name math.h: c,d = x,y; e,f = width,height.
package com.badlogic.gdx.math;

public class h {
    public float c, d, e, f;

    public h(float x, float y, float w, float hh) { c = x; d = y; e = w; f = hh; }
}
