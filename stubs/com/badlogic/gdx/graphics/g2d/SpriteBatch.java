// Stand-in for the engine's sprite batch under its real name: the same batch as g2d.l.
package com.badlogic.gdx.graphics.g2d;

public class SpriteBatch extends l {
    public SpriteBatch() { super((byte) 0); }
}
