package de.callelia.wave.core;

/**
 * Helpers that write one vertex into a packed float array.
 */
public final class SpriteVertices {

    /**
     * Four floats per vertex. Vertex num starts at num * 4 + offset, so num 3 with offset 0 fills
     * 12..15.
     */
    public static void setVertex4(float[] vertices, int num, int offset, float x, float y, float packedColor) {
        // x, y, z (always 0), packed color
        vertices[num * 4 + offset] = x;
        vertices[num * 4 + offset + 1] = y;
        vertices[num * 4 + offset + 2] = 0;
        vertices[num * 4 + offset + 3] = packedColor;
    }

    /**
     * Six floats per vertex: position, packed colour, u, v. num 2 with offset 0 fills 12..17.
     */
    public static void setVertex6(float[] vertices, int num, int offset, float x, float y, float packedColor, float u, float v) {
        // x, y, z (always 0), then three more values
        vertices[num * 6 + offset] = x;
        vertices[num * 6 + offset + 1] = y;
        vertices[num * 6 + offset + 2] = 0;
        vertices[num * 6 + offset + 3] = packedColor;
        vertices[num * 6 + offset + 4] = u;
        vertices[num * 6 + offset + 5] = v;
    }

}
