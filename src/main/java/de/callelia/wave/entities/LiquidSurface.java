/*
 * An abstract rectangular body of liquid, drawn as three quads: a textured back layer, an additive
 * foam band near the top edge, and a front layer whose texture offset scrolls. Its size comes from
 * a string of two integers in 96-pixel tiles. Subclasses supply the textures, gradient colors,
 * scroll speed and whether the geometry is still. Still surfaces build their meshes once in
 * resize, while moving ones rebuild them on every draw at getSurfaceY. update registers the object
 * as a region once and advances waveOffset. resize must run before the first draw, because it sets
 * the colors that the mesh builders read.
 */
package de.callelia.wave.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import de.callelia.wave.core.GameScreen;
import de.callelia.wave.core.ShaderLibrary;
import de.callelia.wave.core.SpriteVertices;
import de.callelia.wave.entity.Player;
import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.IntArrayParser;
import de.callelia.wave.entity.contract.Notifiable;
import de.callelia.wave.entity.contract.Region;
import de.callelia.wave.entity.contract.Stage;
import de.callelia.wave.GameMain;

import com.game.engine.graphics.sprite.AnimatedSprite;

public abstract class LiquidSurface extends AnimatedSprite implements Notifiable, Activatable, Region {

    /**
     * Taken from ShaderLibrary on the first draw rather than in the constructor.
     */
    private ShaderProgram surfaceShader = null;
    private boolean initialized = false;
    private GameScreen camera;
    private ShaderProgram driftShader;

    private Mesh frontMesh;
    private Mesh backMesh;
    private Mesh foamMesh;
    /**
     * One index per vertex, in the order the mesh builders write the four corners.
     */
    private short[] indices;
    /**
     * 24 floats: four vertices of six floats each (three for position, one packed color, two
     * texture coordinates). The foam array has 16, because its vertices carry no texture
     * coordinates.
     */
    private float[] frontVertices;
    private float[] backVertices;
    private float[] foamVertices;

    private Texture topTexture;
    private Texture backTexture;

    private float backColorBottom;
    private float backColorTop;
    private float frontColorBottom;
    private float frontColorTop;
    private float foamColorBottom;
    private float foamColorTop;

    /**
     * Kept in [0, 1): it wraps to exactly 0 and drops any overshoot.
     */
    private float waveOffset;
    /**
     * Starts at 0, so the first update always advances the offset.
     */
    private long lastWaveTime;

    protected int tilesWide;
    protected int tilesHigh;

    /**
     * Set in resize; getSize returns 0 until resize has run.
     */
    protected int pixelWidth;

    public LiquidSurface(String size, GameScreen camera) {
        super("data/none32.png", 96);

        this.camera = camera;

        driftShader = ShaderLibrary.instance.driftShader;

        loadSize(size);

        frontMesh = new Mesh(isStill(), 4, 4, new VertexAttribute(1, 3, "a_position"),
                new VertexAttribute(4, 4, "a_color"), new VertexAttribute(16, 2, "a_texCoord0"));
        backMesh = new Mesh(isStill(), 4, 4, new VertexAttribute(1, 3, "a_position"),
                new VertexAttribute(4, 4, "a_color"), new VertexAttribute(16, 2, "a_texCoord0"));
        foamMesh = new Mesh(true, 4, 4, new VertexAttribute(1, 3, "a_position"),
                new VertexAttribute(4, 4, "a_color"));
        indices = new short[] {
                0, 1, 2,
                3
        };
        frontVertices = new float[24];
        backVertices = new float[24];
        foamVertices = new float[16];

        topTexture = GameMain.assetManager.a(getTopTexturePath(), Texture.class);
        backTexture = GameMain.assetManager.a(getBackTexturePath(), Texture.class);
    }

    private void loadSize(String size) {
        // The string must yield at least two numbers, the width and then the height in 96-pixel
        // tiles; any further numbers are ignored.
        int[] sizeParsed = IntArrayParser.parse(size);
        tilesWide = sizeParsed[0];
        tilesHigh = sizeParsed[1];
    }

    @Override
    public final boolean contains(float x, float y) {
        // topY + surfaceY cancels to origin.y + tilesHigh * 96. With origin (100, 200) and 2 by 3
        // tiles, x must lie in [100, 292] and y in [surfaceY, 488].
        float surfaceY = getSurfaceY();
        float topY = origin.y + tilesHigh * 96 - surfaceY;

        return (x >= origin.x
                && x <= origin.x + tilesWide * 96
                && y <= topY + surfaceY
                && y >= surfaceY);
    }

    protected float getSurfaceY() {
        return origin.y;
    }

    @Override
    public boolean update(Player player, Stage stage) {
        long now = System.currentTimeMillis();

        // Registers this region with the stage on the first update only.
        if (!initialized) {
            stage.addRegion(this);
            initialized = true;
        }

        // Advances at most once per 10 ms. At speed 1 each step adds 0.005, so a full cycle takes
        // 200 steps and at least 2 seconds; at speed 2.2 each step adds 0.011.
        if (now - lastWaveTime > 10) {
            lastWaveTime = now;
            waveOffset += 0.005f * getSpeed();
            if (waveOffset >= 1f) {
                waveOffset = 0f;
            }
        }

        return true;
    }

    /**
     * Builds a band that fades from alpha 240 at the top edge to 0 at most 60 px below it, and
     * never lower than the surface. For example, origin.y 200 with 3 tiles gives a top of 488 and
     * a band starting at 428, or at 450 if the surface is at 450.
     */
    private void updateFoamMesh(float y) {
        float width = tilesWide * 96;
        float height = tilesHigh * 96;

        float x = origin.x;
        float ty = origin.y;

        SpriteVertices.setVertex4(foamVertices, 0, 0,
                x, Math.max(ty + height - 60, y), foamColorTop);
        SpriteVertices.setVertex4(foamVertices, 1, 0,
                x, ty + height, foamColorBottom);
        SpriteVertices.setVertex4(foamVertices, 2, 0,
                x + width, ty + height, foamColorBottom);
        SpriteVertices.setVertex4(foamVertices, 3, 0,
                x + width, Math.max(ty + height - 60, y), foamColorTop);

        foamMesh.a(foamVertices);
        foamMesh.a(indices);
    }

    /**
     * Spans from the surface y to the top edge (origin.y + tilesHigh * 96). It returns false when
     * the surface is at or above that edge, meaning the quad has no height.
     */
    private boolean updateFrontMesh(float y) {
        float width = tilesWide * 96;
        float height = tilesHigh * 96;

        float x = origin.x;
        float ty = origin.y;

        SpriteVertices.setVertex6(frontVertices, 0, 0,
                x, y, frontColorTop, 0f, 1f);
        SpriteVertices.setVertex6(frontVertices, 1, 0,
                x, ty + height, frontColorBottom, 0f, 0f);
        SpriteVertices.setVertex6(frontVertices, 2, 0,
                x + width, ty + height, frontColorBottom, 1f, 0f);
        SpriteVertices.setVertex6(frontVertices, 3, 0,
                x + width, y, frontColorTop, 1f, 1f);

        frontMesh.a(frontVertices);
        frontMesh.a(indices);

        return (y < ty + height);
    }

    private boolean updateBackMesh(float y) {
        float width = tilesWide * 96;
        float height = tilesHigh * 96;

        float x = origin.x;
        float ty = origin.y;

        SpriteVertices.setVertex6(backVertices, 0, 0,
                x, y, backColorTop, 0f, 1f);
        SpriteVertices.setVertex6(backVertices, 1, 0,
                x, ty + height, backColorBottom, 0f, 0f);
        SpriteVertices.setVertex6(backVertices, 2, 0,
                x + width, ty + height, backColorBottom, 1f, 0f);
        SpriteVertices.setVertex6(backVertices, 3, 0,
                x + width, y, backColorTop, 1f, 1f);

        backMesh.a(backVertices);
        backMesh.a(indices);

        // Uses the same test as the front mesh, but draw checks only the front result.
        return (y < ty + height);
    }

    @Override
    public void draw(l batch) {
        // batch.b() here and batch.a() at the end enclose the direct GL drawing.
        batch.b();

        if (surfaceShader == null) {
            surfaceShader = ShaderLibrary.instance.activeShader;
        }

        boolean drawn = true;

        // Still surfaces keep the meshes built in resize; moving ones are rebuilt here at the
        // current surface height.
        if (!isStill()) {
            float surfaceY = getSurfaceY();
            drawn = updateFrontMesh(surfaceY);
            updateBackMesh(surfaceY);
            updateFoamMesh(surfaceY);
        }

        if (drawn) {
            // GL_BLEND, GL_TEXTURE_2D
            Gdx.b.a().glEnable(3042);
            Gdx.b.a().glEnable(3553);

            // background
            surfaceShader.b();
            surfaceShader.a("u_projTrans", camera.getProjectionMatrix());
            surfaceShader.b("u_texture");
            backTexture.f();
            backMesh.a(surfaceShader);

            // foam, blended additively
            Gdx.b.a().glBlendFunc(770, 1);
            foamMesh.a(surfaceShader);
            // Restores the blend pair used before the foam, so the front layer is not drawn
            // additively.
            Gdx.b.a().glBlendFunc(770, 771);

            ShaderProgram.d();

            // foreground
            driftShader.b();
            driftShader.a("u_projTrans", camera.getProjectionMatrix());
            driftShader.b("u_texture");
            // scrolling offset of the surface texture
            driftShader.e();
            Gdx.h.glUniform1f(driftShader.a("y"), waveOffset);
            topTexture.f();
            frontMesh.a(surfaceShader);

            // Only blending is switched off here; texturing stays enabled.
            Gdx.b.a().glDisable(3042);

            ShaderProgram.d();
        }

        batch.a();
    }

    /**
     * The argument is not used. The colors must be set before any mesh is built, because the
     * builders read them; the foam fades from white at alpha 240 to alpha 0.
     */
    @Override
    public final void resize(int resolution) {
        backColorBottom = getBackColorBottom();
        backColorTop = getBackColorTop();
        frontColorBottom = getFrontColorBottom();
        frontColorTop = getFrontColorTop();
        foamColorBottom = Color.toFloatBits(255, 255, 255, 240);
        foamColorTop = Color.toFloatBits(255, 255, 255, 0);

        float surfaceY = getSurfaceY();

        if (isStill()) {
            updateFrontMesh(surfaceY);
            updateBackMesh(surfaceY);
            updateFoamMesh(surfaceY);
        }

        pixelWidth = tilesWide * 96;
    }

    @Override
    public void onMessage(String message) {
        // Applies a new size string, then rebuilds the colors, the still meshes and pixelWidth.
        loadSize(message);
        resize(96);
    }

    protected abstract String getTopTexturePath();
    protected abstract String getBackTexturePath();
    protected abstract float getBackColorBottom();
    protected abstract float getBackColorTop();
    protected abstract float getFrontColorTop();
    protected abstract float getFrontColorBottom();
    protected abstract float getSpeed();
    /**
     * Chooses both the static flag of the front and back meshes and whether their geometry is
     * built once in resize or on every draw.
     */
    protected abstract boolean isStill();

    @Override
    public final int getSize() {
        return pixelWidth;
    }

}
