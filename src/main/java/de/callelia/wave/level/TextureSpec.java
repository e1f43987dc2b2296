/*
 * HOLDS A TEXTURE WITH ITS SCALE, X, OFFSET INDEX AND FLIP FLAG.
 */
package de.callelia.wave.level;

import com.badlogic.gdx.graphics.Texture;

public final class TextureSpec {
    public Texture texture;
    public float scale;
    public int x;
    public int offsetIndex;
    public boolean flipped;

    public final void setTexture(Texture tex) {
        texture = tex;
        // SETTEXTURE NEEDS A NON-NULL TEXTURE, BECAUSE IT CALLS SETFILTER ON IT.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }
}
