// Stand-in for the engine's static holder (libGDX-like Gdx, obfuscated e_2): set by the backend before create.
package com.badlogic.gdx;

public class e_2 {
    public static Application a;
    public static Graphics b;
    public static Audio c;
    public static Input d;
    public static Files e;
    public static j f;
}
