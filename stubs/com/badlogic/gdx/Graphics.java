// Stand-in for the engine's Graphics and its GL (no-op): d() = seconds since the previous frame.
package com.badlogic.gdx;

public class Graphics {
    public float delta;
    private final GL gl = new GL();

    public GL a() { return gl; }
    public float d() { return delta; }

    public static class GL {
        public static final int GL_COLOR_BUFFER_BIT = 0x4000;
        public void glEnable(int cap) {}
        public void glDisable(int cap) {}
        public void glBlendFunc(int s, int d) {}
        public void glUniform1f(int loc, float v) {}
        public void glViewport(int x, int y, int w, int h) {}
        public void glClearColor(float r, float g, float b, float a) {}
        public void glClear(int mask) {}
    }
}
