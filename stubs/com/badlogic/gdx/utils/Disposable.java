// Stand-in for the engine's Disposable (real name): c() is the no-op default, dispose() calls c().
package com.badlogic.gdx.utils;

public interface Disposable {
    default void dispose() { c(); }
    default void c() {}
}
