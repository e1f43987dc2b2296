// Stand-in for the engine's texture (real name): nothing is uploaded; the size comes from the PNG header.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Texture implements com.badlogic.gdx.utils.d {
    public enum TextureFilter { Nearest, Linear }

    private final int width, height;

    public Texture(String internalPath) { this(Gdx.files.b(internalPath)); }

    public Texture(FileHandle file) {
        byte[] h = new byte[24];
        try (InputStream in = file.read()) {
            new DataInputStream(in).readFully(h);
        } catch (IOException e) {
            throw new GdxRuntimeException("Couldn't load file: " + file + " (" + e + ")");
        }
        // Only PNG is accepted, checked by the IHDR tag at bytes 12 to 15; libGDX also loads JPEG
        // and BMP.
        if (h[12] != 'I' || h[13] != 'H' || h[14] != 'D' || h[15] != 'R')
            throw new GdxRuntimeException("Not a PNG file: " + file);
        width = intAt(h, 16);
        height = intAt(h, 20);
    }

    private static int intAt(byte[] b, int i) {
        return (b[i] & 0xff) << 24 | (b[i + 1] & 0xff) << 16 | (b[i + 2] & 0xff) << 8 | (b[i + 3] & 0xff);
    }

    public int b() { return width; }
    public int d() { return height; }
    public void f() {}
    public void setFilter(TextureFilter min, TextureFilter mag) {}
    @Override public void c() {}
}
