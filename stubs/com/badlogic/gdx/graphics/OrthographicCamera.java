// Stand-in for the engine's orthographic camera (real name), with the obfuscated members the game uses:
// a = position, b = direction, c = up, j/k = viewport width/height, m = zoom, a() = update().
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public class OrthographicCamera {
    public final com.badlogic.gdx.math.j position = new com.badlogic.gdx.math.j(), a = position;
    public final com.badlogic.gdx.math.j b = new com.badlogic.gdx.math.j(0, 0, -1);
    public final com.badlogic.gdx.math.j c = new com.badlogic.gdx.math.j(0, 1, 0);
    public float j, k, m = 1;
    /**
     * These are fixed at libGDX's orthographic defaults of 0 and 100, but libGDX's near and far
     * are public fields that can be changed.
     */
    private final float near = 0, far = 100;
    public final Matrix4 combined = new Matrix4();
    private final Matrix4 projection = new Matrix4(), view = new Matrix4();

    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        j = viewportWidth;
        k = viewportHeight;
        update();
    }

    public void a() { update(); }

    /**
     * Only projection, view and combined are rebuilt here; libGDX also updates invProjectionView
     * and the frustum.
     */
    public void update() {
        float[] p = projection.val, v = view.val, r = combined.val;
        java.util.Arrays.fill(p, 0);
        float w = m * j, h = m * k;
        p[0] = 2 / w;
        p[5] = 2 / h;
        p[10] = -2 / (far - near);
        p[15] = 1;
        p[14] = -(far + near) / (far - near);
        // view: look from position along direction (b) with up (c)
        float[] f = norm(b.x, b.y, b.z), s = norm(f[1] * c.z - f[2] * c.y, f[2] * c.x - f[0] * c.z, f[0] * c.y - f[1] * c.x);
        float[] u = {s[1] * f[2] - s[2] * f[1], s[2] * f[0] - s[0] * f[2], s[0] * f[1] - s[1] * f[0]};
        float[][] rows = {s, u, {-f[0], -f[1], -f[2]}};
        java.util.Arrays.fill(v, 0);
        for (int i = 0; i < 3; i++) {
            for (int col = 0; col < 3; col++) v[col * 4 + i] = rows[i][col];
            v[12 + i] = -(rows[i][0] * position.x + rows[i][1] * position.y + rows[i][2] * position.z);
        }
        v[15] = 1;
        for (int col = 0; col < 4; col++)
            for (int row = 0; row < 4; row++) {
                float sum = 0;
                for (int i = 0; i < 4; i++) sum += p[i * 4 + row] * v[col * 4 + i];
                r[col * 4 + row] = sum;
            }
    }

    private static float[] norm(float x, float y, float z) {
        float l = (float) Math.sqrt(x * x + y * y + z * z);
        return new float[] {x / l, y / l, z / l};
    }
}
