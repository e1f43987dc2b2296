package de.callelia.wave.map;

/**
 * The meta section of a map file. Some values are read under two names: levelId and number
 * hold the id, tilesetIndex and variant the tileset, theme and width the map width.
 */
public final class MapData {
    public String title;
    public String author;
    public int levelId;
    public int number;
    public float rain;
    public int tilesetIndex;
    public int variant;
    public int theme;
    public int width;
    public int levelKind;
    public String music;
    public String type;
    public int scrollStart;
    public int waterLevel;
    public int requiredStars;
    public String tint;

    public MapData(String title, int id, float waterVelocity, int tileset, int mapWidth, int world,
            String music, String gameMode, int totalTime, int waterLevel, int advance, String shader,
            String author) {
        this.title = title;
        this.levelId = this.number = id;
        this.rain = waterVelocity;
        this.tilesetIndex = this.variant = tileset;
        this.theme = this.width = mapWidth;
        this.levelKind = world;
        this.music = music;
        this.type = gameMode;
        this.scrollStart = totalTime;
        this.waterLevel = waterLevel;
        this.requiredStars = advance;
        this.tint = shader;
        this.author = author;
    }
}
