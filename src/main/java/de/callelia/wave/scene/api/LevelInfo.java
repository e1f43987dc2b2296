package de.callelia.wave.scene.api;

/**
 * Holds a single LevelInfo, while {@code LevelSet} is a collection of those.
 *
 */
public final class LevelInfo {
    public String name, icon;
    private String author;
    public int number;

    public LevelInfo(String name, String author, int number) {
        this.name = name;
        this.author = author;
        this.number = number;

        // Null makes LevelSet.hasIcon report false until set.
        this.icon = null;
    }

    /**
     * Leaves name, icon and author null and number 0.
     */
    public LevelInfo() {
        // empty
    }
}
