// Stand-in for the engine's sound under its obfuscated name b.c (see Sound): what Audio and the asset manager create.
package com.badlogic.gdx.b;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public class c extends Sound {
    public c(FileHandle f) { super(f); }
}
