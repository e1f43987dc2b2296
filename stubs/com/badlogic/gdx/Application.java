// Stand-in for the engine's Application: a(name) preferences, a(Runnable) run before the next frame, d() exit.
package com.badlogic.gdx;

public interface Application {
    k a(String name);
    void a(Runnable r);
    void d();
}
