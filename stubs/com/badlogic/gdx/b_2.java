// Stand-in for the engine's ApplicationListener (obfuscated b_2): a create, a(w,h) resize, b render, c dispose.
package com.badlogic.gdx;

public interface b_2 {
    void a();
    void a(int width, int height);
    void b();
    void c();
    /**
     * These defaults are empty here; libGDX's ApplicationListener declares pause and resume
     * abstract.
     */
    default void pause() {}
    default void resume() {}
}
