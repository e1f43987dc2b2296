/*
 * Lists the four weather kinds with an integer code used by SkyRenderer's comparisons and a label
 * that toString returns.
 */
package de.callelia.wave.scene;

public enum Weather {
    SUNNY(0, "Sunny"),
    RAINY(1, "Rainy"),
    HOT(2, "Hot"),
    SPACE(3, "Space");

    public Integer code;
    private String label;

    private Weather(Integer code, String label) {
        this.code = code;
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
