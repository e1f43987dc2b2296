// Stand-in for the engine's AssetManager (libGDX-like, obfuscated a.e): loads internal files synchronously, ref-counted, get() matches by isInstance.
package com.badlogic.gdx.a;

import com.badlogic.gdx.e_2;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class e {
    private final Map<String, Object> loaded = new HashMap<>();
    private final Map<String, Integer> refs = new HashMap<>();
    private final LinkedHashMap<String, Class<?>> queue = new LinkedHashMap<>();

    public void b(String path, Class<?> type) {
        refs.merge(path, 1, Integer::sum);
        if (!loaded.containsKey(path)) queue.putIfAbsent(path, type);
    }

    public boolean a() {
        Iterator<Map.Entry<String, Class<?>>> it = queue.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry<String, Class<?>> n = it.next();
            it.remove();
            loaded.put(n.getKey(), load(n.getKey(), n.getValue()));
        }
        return queue.isEmpty();
    }

    public void b() { while (!a()) { } }

    public boolean c(String path) { return loaded.containsKey(path); }

    public <T> T a(String path, Class<T> type) {
        Object o = loaded.get(path);
        if (!type.isInstance(o)) throw new GdxRuntimeException("Asset not loaded: " + path);
        return type.cast(o);
    }

    public void b(String path) {
        Integer n = refs.get(path);
        if (n == null) throw new GdxRuntimeException("Asset not loaded: " + path);
        if (n > 1) { refs.put(path, n - 1); return; }
        refs.remove(path);
        queue.remove(path);
        free(loaded.remove(path));
    }

    public void c() {
        for (Object o : loaded.values()) free(o);
        loaded.clear();
        refs.clear();
        queue.clear();
    }

    private static void free(Object o) { if (o instanceof Disposable) ((Disposable) o).dispose(); }

    /**
     * Only type m and sound types can be loaded here, and anything else throws; libGDX's
     * AssetManager has loaders for many more types, such as music, fonts and texture atlases.
     */
    private static Object load(String path, Class<?> type) {
        FileHandle f = e_2.e.b(path);
        if (type == m.class) return new m(f);
        if (com.badlogic.gdx.audio.Sound.class.isAssignableFrom(type)) return new com.badlogic.gdx.b.c(f);
        throw new GdxRuntimeException("No loader for " + type.getName() + ": " + path);
    }
}
