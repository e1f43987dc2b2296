/*
 * A plain mutable holder for one map-list entry: the raw index text, a title and a numeric id.
 */
package de.callelia.wave.map;

public final class MapEntry {
    public String data;
    public String title;
    public int id;

    public MapEntry(String data, String title, int id) {
        this.data = data;
        this.title = title;
        this.id = id;
    }
}
