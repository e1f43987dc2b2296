// Stand-in for the engine's FileHandle (real name; c.a is its subclass): internal paths try the Android assets first, then the local root.
package com.badlogic.gdx.files;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileHandle {
    public final Files.FileType type;
    public final File file, b;
    private final Files fs;
    private final String path;

    protected FileHandle(Files fs, String path, Files.FileType type) {
        path = path.replace('\\', '/');
        while (path.startsWith("./")) path = path.substring(2);
        if (path.equals(".")) path = "";
        this.fs = fs;
        this.path = path;
        this.type = type;
        file = b = new File(path);
    }

    private File local() { return new File(fs.local, path); }

    private boolean asset() {
        if (type != Files.FileType.Internal || fs.assets == null || path.isEmpty()) return false;
        try (InputStream in = fs.assets.open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean d() { return asset() || local().exists(); }

    public File f() {
        if (asset()) return file;
        File f = local();
        // Getting the local file here also creates its parent folders; libGDX's file() only builds
        // the File object.
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        return f;
    }

    public String g() { return path; }

    public InputStream read() {
        try {
            return asset() ? fs.assets.open(path) : new FileInputStream(local());
        } catch (IOException e) {
            throw new GdxRuntimeException("File not found: " + path + " (" + type + ")", e);
        }
    }

    public String j() {
        try (InputStream in = read()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + path, e);
        }
    }

    public com.badlogic.gdx.c.a[] c() {
        List<String> names = new ArrayList<>();
        if (type == Files.FileType.Internal && fs.assets != null) {
            try { names.addAll(Arrays.asList(fs.assets.list(path))); } catch (IOException ignored) {}
        }
        String[] l = local().list();
        // For an internal path, asset and local names are merged here without duplicates; libGDX
        // on Android lists only the assets for an internal handle.
        if (l != null) for (String n : l) if (!names.contains(n)) names.add(n);
        com.badlogic.gdx.c.a[] r = new com.badlogic.gdx.c.a[names.size()];
        for (int i = 0; i < r.length; i++)
            r[i] = new com.badlogic.gdx.c.a(fs, path.isEmpty() ? names.get(i) : path + "/" + names.get(i), type);
        return r;
    }

    @Override public String toString() { return path; }
}
