// Stand-in for the engine's shader program: no GL, always reports compiled; uniform calls are no-ops.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Matrix4;

public class ShaderProgram {
    /** isCompiled. */
    public boolean b = true;

    public ShaderProgram(FileHandle vertexShader, FileHandle fragmentShader) {}

    public String a() { return ""; }
    public void b() {}
    public static void d() {}
    public void e() {}
    public void c() {}
    public void a(String name, Matrix4 m) {}
    public void setUniformMatrix(String name, Matrix4 m) {}
    public void b(String sampler) {}
    /**
     * Returns the name's hash code rather than a GL uniform location.
     */
    public int a(String uniform) { return uniform.hashCode(); }
}
