// Stand-in for the engine's Files: b = internal (Android assets, else the local root), c = local (a folder, the app's files dir).
package com.badlogic.gdx;

import java.io.File;

public class Files {
    /**
     * libGDX's FileType also has External and Absolute, which are absent here.
     */
    public enum FileType { Classpath, Internal, Local }

    public final android.content.res.AssetManager assets;
    public final File local;

    // assets may be null: internal then reads the local root only
    public Files(android.content.res.AssetManager assets, File local) {
        this.assets = assets;
        this.local = local;
    }

    public com.badlogic.gdx.c.a b(String path) { return new com.badlogic.gdx.c.a(this, path, FileType.Internal); }
    public com.badlogic.gdx.c.a c(String path) { return new com.badlogic.gdx.c.a(this, path, FileType.Local); }
}
