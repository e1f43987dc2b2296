// Stand-in for the engine's colour under its obfuscated name graphics.b, with two of its constants.
package com.badlogic.gdx.graphics;

public class b extends Color {
    public static final b b = new b(0, 0, 0, 0), c = new b(0, 0, 0, 1);

    public b() {}
    public b(float r, float g, float bl, float a) { super(r, g, bl, a); }
}
