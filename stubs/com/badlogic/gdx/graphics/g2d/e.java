// Stand-in for the engine's glyph layout (obfuscated g2d.e): b_3 is the width of the laid-out text.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.b;

public class e {
    public float b_3;

    /** Lays out text[start, end); a newline starts a new run and the widest run counts. */
    public void a(c font, String text, int start, int end, b color) {
        float run = 0;
        b_3 = 0;
        int prev = -1;
        for (int i = start; i < end; i++) {
            char ch = text.charAt(i);
            if (ch == '\n') { run = 0; prev = -1; continue; }
            Integer adv = font.advances.get((int) ch);
            if (adv == null) continue;
            // Every glyph adds its full xadvance, the last one included; libGDX counts a run's
            // last glyph by its drawn width.
            run += adv + (prev < 0 ? 0 : font.kernings.getOrDefault(prev << 16 | ch, 0));
            prev = ch;
            b_3 = Math.max(b_3, run);
        }
    }
}
