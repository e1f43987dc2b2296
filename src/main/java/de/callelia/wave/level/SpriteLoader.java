package de.callelia.wave.level;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.l;

import de.callelia.wave.GameMain;
import de.callelia.wave.core.GameScreen;

public final class SpriteLoader {

    int width, height;
    TextureSpec[] layerC, layerA, layerB;
    GameScreen screen;
    boolean loaded;
    public float[] offsets;
    public int[] directions;
    public float[] phases;

    /*

        CONSTRUCTOR

     */

    public SpriteLoader(GameScreen screen, int levelWidth) {
        // THE HEIGHT IS FIXED AT 960. OFFSETS, DIRECTIONS AND PHASES HOLD FIVE ENTRIES EACH.
        this.screen = screen;
        width = levelWidth;
        height = 960;
        loaded = false;
        offsets = new float[5];
        directions = new int[5];
        phases = new float[5];
    }

    // USE THE ASSET MANAGER'S TEXTURE IF LOADED, ELSE LOAD DIRECTLY
    static Texture loadTexture(String path) {
        // A TEXTURE BUILT WITH NEW TEXTURE IS NOT TRACKED BY THE ASSET MANAGER, SO WHOEVER GETS IT
        // MUST DISPOSE IT.
        return GameMain.assetManager.c(path)
            ? GameMain.assetManager.a(path, Texture.class) : new Texture(path);
    }

    static void drawTexture(l batch, Texture texture, int x, int y, float scale, float angle, boolean flip) {
        int w = texture.b(); int h = texture.d();
        batch.a(texture, x, y, w/2f, w, h, scale, scale, angle,
                w, h, flip);
    }
}
