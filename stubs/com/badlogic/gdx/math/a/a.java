// Stand-in for the engine's bounding box (obfuscated math.a.a).
package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.j;

public class a {
    /**
     * The corners are discarded; libGDX stores them.
     */
    public a(j min, j max) {}
}
