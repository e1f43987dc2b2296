package de.callelia.wave.scene.api;

/**
 * Something that can be counted.
 */
public interface Countable {
    /**
     * Nothing here constrains the range or sign.
     */
    public int count();
}
