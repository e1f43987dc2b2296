/*
 * Builds a map from an INI-style definition: the meta section becomes a MapData, and the data,
 * data_s and bg sections become Zones and MapObjects. These are split into lists by type range.
 * The constructor runs load at once, so the lists are ready on return. With a null image factory
 * only info is set, and the lists stay null. Entries are parsed as type;x;y with an optional
 * fourth label field. An occupancy grid shared across one load lets zone tiles suppress blocking
 * entries on the same cell. readMap validates and returns only the meta data, without building
 * entities.
 */
package de.callelia.wave.map;

import com.badlogic.gdx.e_2;
import com.game.engine.config.IniFile;
import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.scene.Weather;
import de.callelia.wave.scene.api.Countable;
import de.callelia.wave.scene.api.ImageFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MapLoader {
    /**
     * Item entities, types 400–499, sorted by draw layer.
     */
    public ArrayList<MapObject> sprites;
    /**
     * Types 700–899 sorted by layer; the start (800) and exit (860) markers are picked from this
     * list.
     */
    public ArrayList<MapObject> objects;
    /**
     * Zone rectangles, types 100–230, sorted by type.
     */
    public ArrayList<Zone> zones;
    /**
     * Types 900–1100 from the bg section only, unsorted; empty when that section is absent.
     */
    public ArrayList<MapObject> backgrounds;
    public MapData info;
    public MapObject startPoint;
    public MapObject exitPoint;
    /**
     * The pixel grid of the data section, and also the edge length of every Zone and the size
     * given to Activatable sprites, whichever section they come from.
     */
    int tileSize;
    /**
     * Looked up in collectEntities to replace a type id; the replacement then decides zone,
     * blocking and sprite handling.
     */
    private HashMap<Integer, Integer> typeAliases;
    /**
     * Marks cells, as [x][y] in tile units, that are taken by non-blocking zone tiles. Blocking
     * entries or zone tiles outside 0–511 by 0–75 throw ArrayIndexOutOfBoundsException.
     */
    private int[][] occupied;
    private ImageFactory spriteFactory;

    public MapLoader(String mapPath, ImageFactory spriteFactory) {
        this.spriteFactory = spriteFactory;
        tileSize = 96;
        typeAliases = new HashMap<>();
        load(mapPath);
    }

    /**
     * Parses only the meta section. An IOException from the INI parser is rethrown unchecked, and
     * parseMeta's validation errors pass through as they are.
     */
    public static MapData readMap(String filePath) {
        String mapContent = e_2.e.b(filePath).j();
        IniFile iniFile;
        try {
            iniFile = new IniFile(mapContent);
        } catch (IOException ex) {
            throw new RuntimeException("Invalid map definition");
        }

        return parseMeta(iniFile);
    }

    private void load(String mapPath) {
        // A fresh grid per load, shared by the data, data_s and bg sections of that load.
        occupied = new int[512][76];
        String def = e_2.e.b(mapPath).j();
        IniFile file;
        try {
            file = new IniFile(def);
        } catch (IOException ex) {
            throw new RuntimeException("Inalid map definition");
        }

        // Meta is parsed before the factory check, so even a loader without a factory validates
        // the title and id and fills info.
        info = parseMeta(file);
        if (spriteFactory != null) {
            objects = new ArrayList<>();
            zones = new ArrayList<>();
            sprites = new ArrayList<>();
            ArrayList<Countable> entities;
            if (file.hasSection("data")) {
                Map<String, String> dataSection = file.getSection("data");
                // Block entries are expanded before gathering so that their generated per-tile
                // entries are collected too; data_s gets no such expansion.
                expandPreprocs(dataSection);
                entities = gatherEntities(dataSection, tileSize, tileSize);
                zones.addAll(filterZones(entities));
                // Collections.sort is stable, so objects and items with equal layers keep the
                // order in which they were gathered.
                Collections.sort(zones, new TypeComparator());
                objects.addAll(filterObjects(entities));
                Collections.sort(objects, new LayerComparator());
                sprites.addAll(filterItems(entities));
                Collections.sort(sprites, new LayerComparator());

                // Only the data section is scanned, after sorting, so if several objects share
                // type 800 or 860, the last one in layer order wins.
                for (MapObject object : objects) {
                    if (object.type == 800) {
                        startPoint = object;
                    }

                    if (object.type == 860) {
                        exitPoint = object;
                    }
                }
            }

            if (file.hasSection("data_s")) {
                // data_s uses a 64-pixel grid but joins the same lists, and each list is re-sorted
                // as a whole after the append; its zones still get tileSize-square rectangles.
                entities = gatherEntities(file.getSection("data_s"), 64, 64);
                zones.addAll(filterZones(entities));
                Collections.sort(zones, new TypeComparator());
                objects.addAll(filterObjects(entities));
                Collections.sort(objects, new LayerComparator());
                sprites.addAll(filterItems(entities));
                Collections.sort(sprites, new LayerComparator());
            }

            if (file.hasSection("bg")) {
                // bg coordinates are plain pixels (grid 1), and only types 900–1100 are kept from
                // it.
                entities = gatherEntities(file.getSection("bg"), 1, 1);
                backgrounds = filterById(entities, 900, 1100);
            } else {
                backgrounds = new ArrayList<>();
            }

        }
    }

    // Expands each "__" block entry (type;x;y;width;height) into one entry per tile.
    private static void expandPreprocs(Map<String, String> dataSection) {
        // Generated entries are buffered and merged after the loop, so the section is not modified
        // while its keys are iterated.
        HashMap<String, String> expanded = new HashMap<>();
        int count = 0;
        for (String key : dataSection.keySet()) {
            if (key.startsWith("__")) {
                String[] data = dataSection.get(key).split(";");
                int type = Integer.parseInt(data[0]);
                int x = Integer.parseInt(data[1]);
                int y = Integer.parseInt(data[2]);
                int w = Integer.parseInt(data[3]);
                int h = Integer.parseInt(data[4]);
                int i = 0;

                // x is the outer loop and y the inner. For example, "210;4;1;2;3" yields six
                // entries, from preproc_0_0 = "210;4;1" to preproc_0_5 = "210;5;3". The "__" entry
                // itself stays in the section and is later gathered at its own x,y.
                for (int x2 = 0; x2 < w; ++x2) {
                    for (int y2 = 0; y2 < h; ++y2) {
                        expanded.put("preproc_" + count + "_" + i, type + ";" + (x + x2) + ";" + (y + y2));
                        ++i;
                    }
                }
                // count keeps the keys of different blocks apart.
                ++count;
            }
        }

        for (String key : expanded.keySet()) {
            dataSection.put(key, expanded.get(key));
        }

    }

    /**
     * The meta section must exist, the title must be non-empty and the id must lie in 0–999; a
     * missing id defaults to 1000 and so fails. Other keys fall back to defaults: tileset 1,
     * map_width 1000, world 1, music null, game_mode "story", and 0 or empty for total_time,
     * water_level, advance, shader and author.
     */
    private static MapData parseMeta(IniFile iniFile) {
        if (!iniFile.hasSection("meta")) {
            throw new RuntimeException("No meta definition found");
        } else {
            String metaTitle = iniFile.getString("meta", "title", "");
            if (metaTitle.equals("")) {
                throw new RuntimeException("Required key not found");
            } else {
                String author = "";
                if (iniFile.getSection("meta").containsKey("author")) {
                    author = iniFile.getString("meta", "author", "");
                }

                int metaId = iniFile.getInt("meta", "id", 1000);
                if (metaId <= 999 && metaId >= 0) {
                    Map<String, String> metaSection = iniFile.sections.get("meta");
                    float waterVelocity = metaSection == null ? 1.0F : Float.parseFloat(metaSection.get("water_velocity"));
                    int weather = Weather.SUNNY.code;
                    if (iniFile.getSection("meta").containsKey("weather")) {
                        iniFile.getInt("meta", "weather", weather);
                    }

                    int tileset = iniFile.getInt("meta", "tileset", 1);
                    int mapWidth = iniFile.getInt("meta", "map_width", 1000);
                    int metaWorld = iniFile.getInt("meta", "world", 1);
                    String metaMusic = iniFile.getString("meta", "music", null);
                    String metaGameMode = iniFile.getString("meta", "game_mode", "story");
                    int totalTime = iniFile.getSection("meta").containsKey("total_time") ? iniFile.getInt("meta", "total_time", 0) : 0;
                    int waterLevel = iniFile.getSection("meta").containsKey("water_level") ? iniFile.getInt("meta", "water_level", 0) : 0;
                    int advance = iniFile.getSection("meta").containsKey("advance") ? iniFile.getInt("meta", "advance", 0) : 0;
                    String shader = "";
                    if (iniFile.getSection("meta").containsKey("shader")) {
                        shader = iniFile.getString("meta", "shader", "");
                    }

                    return new MapData(metaTitle, metaId, waterVelocity, tileset, mapWidth, metaWorld, metaMusic, metaGameMode, totalTime, waterLevel, advance, shader, author);
                } else {
                    throw new RuntimeException("Id must be between 0 and 999");
                }
            }
        }
    }

    // Adds every entry whose type lies in [typeFrom, typeTo]: zone types become Zones, all others sprites.
    private void collectEntities(ArrayList<Countable> items, Map<String, String> dataSection, int tileWidth, int tileHeight, int typeFrom, int typeTo) {
        for (String element : dataSection.values()) {
            String[] data = element.split(";");
            // The range check uses the raw id, before aliasing, so an alias can yield a type
            // outside the caller's range.
            int typeId = Integer.parseInt(data[0]);
            if (typeId < typeFrom || typeId > typeTo) {
                continue;
            }

            int x = Integer.parseInt(data[1]);
            int y = Integer.parseInt(data[2]);
            if (typeAliases.containsKey(typeId)) {
                typeId = typeAliases.get(typeId);
            }

            // Blocking types (200–299) are dropped on a cell that a non-blocking zone has already
            // marked, and everything else passes. Because gatherEntities collects 200–299 last, a
            // zone at (3,2) suppresses a blocking entry at (3,2) whatever the map order.
            if (!isBlocking(typeId) || occupied[x][y] != 1) {
                // Types 200–230 are both zone and blocking: they become Zones but do not mark the
                // cell.
                boolean isZone = isZoneType(typeId) && !isBlocking(typeId);
                if (isZone) {
                    occupied[x][y] = 1;
                }

                String mapLabel = "";
                // The label is taken only when there are exactly four fields; five or more fields
                // leave it empty.
                if (data.length == 4) {
                    mapLabel = data[3];
                }

                if (!isZoneType(typeId)) {
                    AnimatedSprite sprite = spriteFactory.createImage(typeId, mapLabel);
                    MapObject object = new MapObject(typeId, sprite);
                    object.setLabel(mapLabel);
                    // The sprite's layer is the draw layer that LayerComparator sorts
                    // on.
                    object.layer = sprite.layer;
                    // Types 900 and up are centred horizontally on x. In bg, x=500 with a 200-wide
                    // sprite gives a left edge of 400. Others sit at the cell corner, so cell
                    // (3,2) on the 96 grid gives (288,192).
                    boolean background = typeId >= 900;
                    if (!background) {
                        object.sprite.setPosition((float)(x * tileWidth), (float)(y * tileHeight));
                    } else {
                        object.sprite.setPosition(x * tileWidth - object.sprite.getSize() / 2.0F, y * tileHeight);
                    }

                    // Activatable sprites are resized to tileSize even in the data_s and bg
                    // sections.
                    if (object.sprite instanceof Activatable) {
                        ((Activatable)object.sprite).resize(tileSize);
                    }

                    items.add(object);
                } else {
                    // The Zone origin follows the section grid, but its size is always tileSize
                    // square.
                    items.add(new Zone(typeId, new com.badlogic.gdx.math.Vector2(x * tileWidth, y * tileHeight), new com.badlogic.gdx.math.Vector2(tileSize, tileSize)));
                }
            }
        }
    }

    /**
     * Makes three passes over the section in the order 0–199, 301–1100, 200–299, so zone tiles
     * mark the grid before blocking entries are checked. Type 300 and ids outside 0–1100 are never
     * collected.
     */
    private ArrayList<Countable> gatherEntities(Map<String, String> dataSection, int tileWidth, int tileHeight) {
        ArrayList<Countable> entities = new ArrayList<>();
        collectEntities(entities, dataSection, tileWidth, tileHeight, 0, 199);
        collectEntities(entities, dataSection, tileWidth, tileHeight, 301, 1100);
        collectEntities(entities, dataSection, tileWidth, tileHeight, 200, 299);
        return entities;
    }

    /**
     * Bounds are inclusive on getType(). The raw list is returned as a typed list, so callers
     * choose ranges where collectEntities creates only that class: 100–230 are always Zones, while
     * 400–499 and 700–1100 are always MapObjects.
     */
    private static <T extends Countable> ArrayList<T> filterById(ArrayList<Countable> items, int typeFrom, int typeTo) {
        ArrayList res = new ArrayList<>();
        for (Countable item : items) {
            if (item.getType() >= typeFrom && item.getType() <= typeTo) {
                res.add(item);
            }
        }

        return res;
    }

    private static ArrayList<MapObject> filterItems(ArrayList<Countable> item) {
        return filterById(item, 400, 499);
    }

    private static boolean isZoneType(int id) {
        return id >= 100 && id <= 230;
    }

    /**
     * Overlaps the zone types on 200–230.
     */
    public static boolean isBlocking(int id) {
        return id >= 200 && id <= 299;
    }

    private static ArrayList<Zone> filterZones(ArrayList<Countable> items) {
        return filterById(items, 100, 230);
    }

    private static ArrayList<MapObject> filterObjects(ArrayList<Countable> items) {
        return filterById(items, 700, 899);
    }
}
