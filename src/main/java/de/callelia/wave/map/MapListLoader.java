/*
 * Lists the maps of one world from a ';'-separated index, keeping each raw entry text with an
 * empty title.
 */
package de.callelia.wave.map;

import com.badlogic.gdx.e_2;

import java.util.ArrayList;

public final class MapListLoader {
    public static ArrayList<MapEntry> loadWorld(int world) {
        ArrayList<MapEntry> maps = new ArrayList<>();
        String mapIndex = e_2.e.b("data/maps/maps.txt").j();
        String[] mapEntries = mapIndex.split(";");
        for (String entry : mapEntries) {
            if (!entry.equals("")) {
                try {
                    // Characters 3–5 hold the id, so entries that are too short or not numeric
                    // there throw and are skipped.
                    int id = Integer.parseInt(entry.substring(3, 6));
                    // For example, world 2 keeps ids 200–299.
                    if (id >= world * 100 && id < (world + 1) * 100) {
                        maps.add(new MapEntry(entry, "", id));
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return maps;
    }
}
