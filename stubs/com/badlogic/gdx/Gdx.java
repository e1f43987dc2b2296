// Stand-in for the engine's static holder under its real name: shares e_2's fields; files/audio are the same objects as e_2.e/e_2.c.
package com.badlogic.gdx;

public class Gdx extends e_2 {
    public static Files files;
    public static Audio audio;
    public static Graphics.GL gl, h;
}
