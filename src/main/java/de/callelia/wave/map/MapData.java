/*
 * Plain holder for a map's header values. The constructor copies each argument into a public field
 * under a different name (id to levelId, tileset to tilesetIndex, mapWidth to width) and does no
 * checks. Callers pass author last, after shader, even though that field is declared second.
 */
package de.callelia.wave.map;

/**
 * The meta section of a map file.
 */
public final class MapData {
    public String title;
    public String author;
    public int levelId;
    public float waterVelocity;
    public int tilesetIndex;
    public int width;
    public int world;
    public String music;
    public String gameMode;
    public int totalTime;
    public int waterLevel;
    public int advance;
    public String shader;

    public MapData(String title, int id, float waterVelocity, int tileset, int mapWidth, int world,
            String music, String gameMode, int totalTime, int waterLevel, int advance, String shader,
            String author) {
        this.title = title;
        this.levelId = id;
        this.waterVelocity = waterVelocity;
        this.tilesetIndex = tileset;
        this.width = mapWidth;
        this.world = world;
        this.music = music;
        this.gameMode = gameMode;
        this.totalTime = totalTime;
        this.waterLevel = waterLevel;
        this.advance = advance;
        this.shader = shader;
        this.author = author;
    }
}
