// Stand-in for the engine's Audio: a() microphone, a(f) sound, b(f) music; all silent stand-ins.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public class Audio {
    public com.badlogic.gdx.b.a a() { return new com.badlogic.gdx.b.a(); }
    public Sound a(FileHandle f) { return new com.badlogic.gdx.b.c(f); }
    public Music b(FileHandle f) { return new Music(f); }
}
