// Stand-in for the engine's Preferences (libGDX-like, obfuscated k): an Android SharedPreferences; writes are seen at once, b()/flush() commit to disk.
package com.badlogic.gdx;

import android.content.SharedPreferences;
import java.util.HashMap;
import java.util.Map;

public class k {
    private final SharedPreferences s;

    public k(SharedPreferences s) { this.s = s; }

    private Object v(String key) { return s.getAll().get(key); }

    public void a(String key, String value) { s.edit().putString(key, value).apply(); }
    public void a(String key, int value) { s.edit().putInt(key, value).apply(); }
    public void putInteger(String key, int value) { a(key, value); }
    public void b() { s.edit().commit(); }
    public void flush() { b(); }
    public String b(String key) { Object o = v(key); return o == null ? "" : o.toString(); }
    public String c(String key) { Object o = v(key); return o == null ? null : o.toString(); }
    public boolean d(String key) { return s.contains(key); }
    public void e(String key) { s.edit().remove(key).apply(); }
    public Map<String, ?> a() { return new HashMap<>(s.getAll()); }

    /**
     * Accepts any stored number or numeric string and gives 0 otherwise, so "12 " gives 12;
     * Android's getInt, which libGDX uses, throws on a stored string.
     */
    public int a(String key) {
        Object o = v(key);
        if (o instanceof Number) return ((Number) o).intValue();
        try { return o == null ? 0 : Integer.parseInt(o.toString().trim()); } catch (NumberFormatException e) { return 0; }
    }
}
