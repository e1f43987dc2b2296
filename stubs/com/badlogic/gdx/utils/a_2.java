// Stand-in for the engine's Array (libGDX-like, obfuscated a_2): b = size, a(i) get, c() clear, add for the stand-ins.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;

public class a_2<T> implements Iterable<T> {
    public int b;
    private final ArrayList<T> items = new ArrayList<>();

    public void add(T x) { items.add(x); b = items.size(); }
    public T a(int i) { return items.get(i); }
    public void c() { items.clear(); b = 0; }
    @Override public Iterator<T> iterator() { return java.util.Collections.unmodifiableList(items).iterator(); }
}
