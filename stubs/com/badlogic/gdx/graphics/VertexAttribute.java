// Stand-in for the engine's vertex attribute (real name).
package com.badlogic.gdx.graphics;

public class VertexAttribute {
    /**
     * The arguments are discarded; libGDX keeps them in fields.
     */
    public VertexAttribute(int usage, int numComponents, String alias) {}
}
