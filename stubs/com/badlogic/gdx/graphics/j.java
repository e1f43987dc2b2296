// Stand-in for the engine's orthographic camera under its obfuscated name graphics.j.
package com.badlogic.gdx.graphics;

public class j extends OrthographicCamera {
    public j(float viewportWidth, float viewportHeight) { super(viewportWidth, viewportHeight); }
}
