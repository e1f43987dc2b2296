package de.callelia.wave.scene.api;

/**
 * Something with a type.
 */
public interface Countable {
    /**
     * Nothing here constrains the range or sign.
     */
    public int getType();
}
