// Stand-in for the engine's MathUtils under its obfuscated name math.c: trigonometry and one seedable random.
package com.badlogic.gdx.math;

import java.util.Random;

public class c {
    public static final Random random = new Random();

    /**
     * These give exact Math results, where libGDX's sin and cos read a lookup table.
     */
    public static float a(float rad) { return (float) Math.sin(rad); }
    public static float b(float rad) { return (float) Math.cos(rad); }
    public static float c(float deg) { return (float) Math.sin(Math.toRadians(deg)); }
    public static float d(float deg) { return (float) Math.cos(Math.toRadians(deg)); }
    /** Inclusive of end. */
    public static int a(int start, int end) { return start + random.nextInt(end - start + 1); }
    public static float a(float start, float end) { return start + random.nextFloat() * (end - start); }
}
