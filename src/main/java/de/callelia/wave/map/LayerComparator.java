/*
 * Orders MapObjects by ascending draw layer, with equal layers comparing as zero; any argument
 * that is not a MapObject throws ClassCastException.
 */
package de.callelia.wave.map;

import java.util.Comparator;

public final class LayerComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        MapObject first = (MapObject)left;
        MapObject second = (MapObject)right;
        return first.layer < second.layer ? -1 : (first.layer > second.layer ? 1 : 0);
    }
}
