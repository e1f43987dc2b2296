// Stand-in for the engine's Disposable under its obfuscated name d: the same methods, inherited.
package com.badlogic.gdx.utils;

public interface d extends Disposable {}
