// Stand-in for the engine's sprite batch (obfuscated g2d.l): drawing is a no-op; the colour is kept packed in g.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

public class l {
    /** The batch colour, packed as by Color.a(). */
    public float g = Color.a(1f, 1f, 1f);
    final Matrix4 projection = new Matrix4();
    ShaderProgram shader;

    public l(byte unused) {}

    public void a() {}
    public void b() {}
    public void c() {}
    public void a(Matrix4 m) { System.arraycopy(m.val, 0, projection.val, 0, 16); }
    public void a(ShaderProgram s) { shader = s; }
    public void a(int dst) {}
    public void a(float r, float gr, float bl, float al) { g = new Color(r, gr, bl, al).a(); }

    /**
     * Builds a new colour from the packed g, so an alpha of 1 comes back as 254/255 because
     * packing clears bit 24; libGDX returns its stored Color.
     */
    public b d() {
        int c = Float.floatToRawIntBits(g);
        b color = new b();
        color.set((c & 0xff) / 255f, (c >>> 8 & 0xff) / 255f, (c >>> 16 & 0xff) / 255f, (c >>> 24 & 0xff) / 255f);
        return color;
    }

    public void a(n region, float x, float y) {}
    public void a(Texture t, float x, float y) {}
    public void a(Texture t, float x, float y, float originX, float width, float height, float scaleX, float scaleY,
            float rotation, int srcWidth, int srcHeight, boolean flipX) {}
}
