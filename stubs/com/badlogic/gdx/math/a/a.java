// Stand-in for the engine's bounding box (obfuscated math.a.a): keeps its corners.
package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.j;

public class a {
    public final j min, max;

    public a(j min, j max) { this.min = min; this.max = max; }
}
