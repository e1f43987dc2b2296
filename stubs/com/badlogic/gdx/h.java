// Stand-in for the engine's InputProcessor (obfuscated h): window pixels, origin top-left.
package com.badlogic.gdx;

public interface h {
    boolean a(int keycode);
    boolean b(int keycode);
    boolean a(int x, int y, int pointer, int button);
    boolean b(int x, int y, int pointer, int button);
    boolean b(int x, int y);
    boolean c(int x, int y);
}
