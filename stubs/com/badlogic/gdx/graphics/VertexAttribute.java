// Stand-in for the engine's vertex attribute (real name): usage, component count and alias are kept.
package com.badlogic.gdx.graphics;

public class VertexAttribute {
    public final int usage, numComponents;
    public final String alias;

    public VertexAttribute(int usage, int numComponents, String alias) {
        this.usage = usage;
        this.numComponents = numComponents;
        this.alias = alias;
    }
}
