// Stand-in for the engine's rectangle (real name); offsetX/offsetY are this build's extra names for x/y.
package com.badlogic.gdx.math;

public class Rectangle {
    public float x, y, width, height, offsetX, offsetY;

    public Rectangle(float x, float y, float width, float height) {
        this.x = offsetX = x;
        this.y = offsetY = y;
        this.width = width;
        this.height = height;
    }
}
