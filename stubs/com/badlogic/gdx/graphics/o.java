// Stand-in for the engine's vertex attribute under its obfuscated name graphics.o.
package com.badlogic.gdx.graphics;

public class o extends VertexAttribute {
    public o(int usage, int numComponents, String alias) { super(usage, numComponents, alias); }
}
