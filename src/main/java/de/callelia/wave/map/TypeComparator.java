/*
 * Orders Zones by ascending type, with equal types comparing as zero; MapLoader sorts its zone
 * list with it.
 */
package de.callelia.wave.map;

import java.util.Comparator;

public final class TypeComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        Zone firstTile = (Zone)left;
        Zone secondTile = (Zone)right;
        return firstTile.type < secondTile.type ? -1 : (firstTile.type > secondTile.type ? 1 : 0);
    }
}
