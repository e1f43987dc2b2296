// Stand-in for the engine's animation (obfuscated g2d.a): picks the key frame for a state time by play mode.
package com.badlogic.gdx.graphics.g2d;

public class a {
    /** Play modes: a NORMAL, b REVERSED, c LOOP, d LOOP_REVERSED. */
    public enum a_2 { a, b, c, d }

    public n[] a_3;
    public float b;
    public a_2 c_3 = a_2.a;

    public a(float frameDuration, n[] keyFrames) { b = frameDuration; a_3 = keyFrames; }

    public int a(float stateTime) {
        int len = a_3.length, i = (int) (stateTime / b);
        if (len == 1) return 0;
        switch (c_3) {
            case a: return Math.min(len - 1, i);
            case b: return Math.max(len - i - 1, 0);
            case c: return i % len;
            default: return len - 1 - i % len;
        }
    }
}
