// Stand-in for the engine's file handle under its obfuscated name c.a: the FileHandle that Files and list() hand out.
package com.badlogic.gdx.c;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

public class a extends FileHandle {
    public a(Files fs, String path, Files.FileType type) { super(fs, path, type); }
}
