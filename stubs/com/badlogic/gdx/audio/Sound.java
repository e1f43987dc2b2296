// Stand-in for the engine's Sound (real name; b.c is its subclass): no output; needs the file; counts plays; dispose idempotent.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class Sound implements Disposable {
    public int plays;
    private boolean disposed;

    public Sound(FileHandle f) {
        if (!f.d()) throw new GdxRuntimeException("Couldn't load sound: " + f);
    }

    public long play(float volume) {
        if (disposed) return -1;
        return plays++;
    }

    @Override public void c() { disposed = true; }
}
