// Stand-in for the engine's mesh under its obfuscated name graphics.i.
package com.badlogic.gdx.graphics;

public class i extends Mesh {
    public i(boolean isStatic, int maxVertices, int maxIndices, o... attributes) {
        super(isStatic, maxVertices, maxIndices, attributes);
    }
}
