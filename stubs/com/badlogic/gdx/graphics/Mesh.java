// Stand-in for the engine's mesh (real name): rendering is a no-op.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class Mesh {
    /**
     * All arguments are ignored, whereas libGDX allocates vertex and index buffers here.
     */
    public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {}

    public void setVertices(float[] v) {}
    public void a(float[] v) {}
    public void setIndices(short[] i) {}
    public void a(short[] i) {}
    public void a(ShaderProgram s, int primitive, int count) {}
    public void a(ShaderProgram s) {}
    public void c() {}
}
