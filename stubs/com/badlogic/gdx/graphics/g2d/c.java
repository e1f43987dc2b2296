// Stand-in for the engine's bitmap font (obfuscated g2d.c): reads advances and kerning from the text .fnt;
// drawing is a no-op.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.b;
import java.util.HashMap;
import java.util.Map;

public class c {
    /** The font's cache; i is the current font colour. */
    public static class Cache {
        public final b i = new b(1, 1, 1, 1);
    }

    public final Cache c = new Cache();
    final Map<Integer, Integer> advances = new HashMap<>(), kernings = new HashMap<>();

    /**
     * imageFile and flip are never used here; libGDX loads the page image and flips glyphs when
     * flip is true.
     */
    public c(FileHandle fontFile, FileHandle imageFile, boolean flip) {
        for (String line : fontFile.j().split("\n")) {
            Map<String, Integer> kv = new HashMap<>();
            for (String s : line.trim().split("\\s+")) {
                int eq = s.indexOf('=');
                if (eq > 0 && s.substring(eq + 1).matches("-?\\d+")) kv.put(s.substring(0, eq), Integer.parseInt(s.substring(eq + 1)));
            }
            if (line.startsWith("char ")) advances.put(kv.get("id"), kv.get("xadvance"));
            else if (line.startsWith("kerning ")) kernings.put(kv.get("first") << 16 | kv.get("second"), kv.get("amount"));
        }
    }

    public void a(float r, float g, float bl, float al) { c.i.set(r, g, bl, al); }
    public void a(l batch, String text, float x, float y) {}
    public void c() {}
}
