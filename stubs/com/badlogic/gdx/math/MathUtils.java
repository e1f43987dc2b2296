// Stand-in for the engine's MathUtils (real name): the obfuscated math.c plus its real-named members.
package com.badlogic.gdx.math;

public class MathUtils extends c {
    public static final float PI = 3.1415927f;

    public static int random(int start, int end) { return a(start, end); }
    public static float random(float start, float end) { return a(start, end); }
}
