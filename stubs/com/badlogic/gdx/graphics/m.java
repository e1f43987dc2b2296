// Stand-in for the engine's texture under its obfuscated name graphics.m, with its filter enum m.a.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public class m extends Texture {
    public enum a { Nearest, Linear }

    public m(FileHandle file) { super(file); }

    /**
     * Has no effect, because setFilter has an empty body.
     */
    public void b(a min, a mag) { setFilter(TextureFilter.valueOf(min.name()), TextureFilter.valueOf(mag.name())); }
}
