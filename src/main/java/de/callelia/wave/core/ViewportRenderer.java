/*
 * Draws the level's background quad into a centred viewport and passes camera matrices to batch.a.
 * Its public fields (world size, camera, mesh buffers, shader, zoom, aspectRatio) are filled in
 * from outside. resize and setBackground must run before renderFrame, because renderFrame reads
 * viewport and background without checks. One OrthographicCamera is shared: drawCentered and
 * applyCameraProjection move it, and renderFrame draws with whatever position was set last.
 * setCameraPosition supplies the offset used by applyCameraProjection and the visibility tests.
 */
package de.callelia.wave.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public final class ViewportRenderer implements Backdrop, GameScreen {

    public int worldWidth;
    public int worldHeight;
    public Rectangle viewport;
    public OrthographicCamera camera;
    /**
     * Needs at least 16 floats, since renderFrame writes four vertices of four floats at offset 0.
     */
    public float[] vertices;
    public short[] indices;
    public Mesh mesh;
    public ShaderProgram shader;
    /**
     * Assigned to camera.m each frame and multiplied into the camera centre by
     * applyCameraProjection.
     */
    public float zoom;
    public float parallax;
    public float scale;
    /**
     * Compared with the screen's aspect in resize; nothing here derives it from worldWidth and
     * worldHeight.
     */
    public float aspectRatio;
    private Color background;
    private boolean gradient;
    private float cameraX = 0;
    private float cameraY = 0;

    @Override
    public final void dispose() {

    }

    /**
     * Sets the camera offset used by applyCameraProjection and the visibility checks.
     */
    public final void setCameraPosition(float x, float y) {
        cameraX = x;
        cameraY = y;
    }

    @Override
    public final void renderFrame() {

        camera.m = zoom;
        camera.update();

        // Limits drawing to the centred rectangle computed by resize.
        Gdx.gl.glViewport((int) viewport.x, (int) viewport.y, (int) viewport.width, (int) viewport.height);
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);

        // background gradient
        float topColor, bottomColor;
        // With gradient, top is 0.2 lower and bottom 0.3 higher in each of t, u, v, clamped to
        // 0..1: t=0.5 gives 0.3 top and 0.8 bottom, and t=0.1 gives 0 top and 0.4 bottom.
        if (gradient) {
            topColor = Color.a(Math.max(0f, background.t - 0.2f), Math.max(0f, background.u - 0.2f), Math.max(0f, background.v - 0.2f));
            bottomColor = Color.a(Math.min(1f, background.t + 0.3f), Math.min(1f, background.u + 0.3f), Math.min(1f, background.v + 0.3f));
        } else {
            topColor = Color.a(background.t, background.u, background.v);
            bottomColor = topColor;
        }
        // The quad reaches 200 units past every world edge, e.g. x from -200 to 1000 for
        // worldWidth 800.
        SpriteVertices.setVertex4(vertices, 0, 0, -200, -200, bottomColor); // bottom left
        SpriteVertices.setVertex4(vertices, 1, 0, -200, worldHeight + 200, topColor); // top left
        SpriteVertices.setVertex4(vertices, 2, 0, worldWidth + 200, worldHeight + 200, topColor); // top right
        SpriteVertices.setVertex4(vertices, 3, 0, worldWidth + 200, -200, bottomColor); // bottom right

        // Both arrays are uploaded every frame, so changes to either take effect on the next
        // renderFrame.
        mesh.setVertices(vertices);
        mesh.setIndices(indices);
        shader.b();
        shader.setUniformMatrix("u_projTrans", camera.combined);
        mesh.a(shader, 6, 4);
        ShaderProgram.d();

    }

    @Override
    public final void drawCentered(l batch) {
        // Integer division: worldWidth 801 centres at 400. Zoom and the camera offset are ignored
        // here, unlike in applyCameraProjection.
        camera.position.x = worldWidth / 2;
        camera.position.y = worldHeight / 2;
        camera.update();
        batch.a(camera.combined);
    }

    public final void applyCameraProjection(l batch) {
        // worldWidth / 2 is computed as an int before the float zoom is applied: worldWidth 800,
        // zoom 1.5 and cameraX 100 give 400 * 1.5 + 100 = 700.
        camera.position.x = worldWidth / 2 * zoom + cameraX;
        camera.position.y = worldHeight / 2 * zoom + cameraY;
        camera.update();
        batch.a(camera.combined);
    }

    /**
     * Fits the world into the given screen size, keeping its aspect ratio.
     */
    public final void resize(int screenWidth, int screenHeight) {
        // This local scale shadows the field until it is copied there at the end.
        float scale = 1.0f;
        Vector2 offset = new Vector2(0.0f, 0.0f);
        // Cast to double so int division does not truncate the ratio.
        final double screenAspect = screenWidth / (double) screenHeight;
        // Example with world 800x480, aspectRatio 800/480 and a 1920x1080 screen: 1.78 > 1.67, so
        // scale is 1080/480 = 2.25, the viewport is 1800 wide and offset.x is (1920 - 1800)/2 =
        // 60.
        if (screenAspect > aspectRatio) {
            scale = screenHeight / (float) worldHeight;
            offset.x = (screenWidth - worldWidth * scale) / 2;
        } else if (screenAspect < aspectRatio) {
            // A screen taller than the world fills by width and centres vertically.
            scale = screenWidth / (float) worldWidth;
            offset.y = (screenHeight - worldHeight * scale) / 2;
        } else {
            // fit
            scale = screenWidth / (float) worldWidth;
        }
        // calculate viewport
        float viewportWidth = worldWidth * scale;
        float viewportHeight = worldHeight * scale;
        // A new Rectangle is made on each call, so a reference to the old viewport keeps its old
        // values.
        viewport = new Rectangle(offset.x, offset.y, viewportWidth, viewportHeight);
        this.scale = scale;
    }

    @Override
    public final int getWorldWidth() {
        return worldWidth;
    }

    @Override
    public final int getWorldHeight() {
        return worldHeight;
    }

    @Override
    public final void setBackground(Color color, boolean showGradient) {
        background = color;
        gradient = showGradient;
    }

    @Override
    public final Matrix4 getProjectionMatrix() {
        return camera.combined;
    }

    @Override
    public final int getCameraX() {
        // Truncates toward zero: -3.7 becomes -3.
        return (int) cameraX;
    }

    @Override
    public final int getCameraY() {
        return (int) cameraY;
    }

    /**
     * Check whether a given X value is within camera's horizontal bounds.
     */
    @Override
    public final boolean isWithinHorizontal(int vX, int spriteWidth) {
        // Both bounds are inclusive and zoom is not applied: cameraX 100, spriteWidth 64 and
        // worldWidth 800 accept vX from -156 to 900.
        int leftEdge = (int) cameraX - spriteWidth - 192; // 192 horizontal offset
        int rightEdge = (int) cameraX + worldWidth;
        return vX >= leftEdge && vX <= rightEdge;
    }

    @Override
    public final boolean isInsideRect(int x, int y, int spriteWidth, int spriteHeight) {
        // Same bounds without the 192 margin, plus a vertical check: camera at 0,0, a 32x32 sprite
        // and an 800x480 world accept x in -32..800 and y in -32..480, so a sprite exactly at an
        // edge counts as inside.
        int leftEdge = (int) cameraX - spriteWidth;
        int bottomEdge = (int) cameraY - spriteHeight;
        int rightEdge = (int) cameraX + worldWidth;
        int topEdge = (int) cameraY + worldHeight;
        return x >= leftEdge && x <= rightEdge && y >= bottomEdge && y <= topEdge;
    }

}
