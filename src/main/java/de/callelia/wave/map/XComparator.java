/*
 * Orders Zones by ascending integer x, with ties returning zero; non-Zone arguments throw
 * ClassCastException.
 */
package de.callelia.wave.map;

import java.util.Comparator;

public final class XComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        Zone firstTile = (Zone)left;
        Zone secondTile = (Zone)right;
        return firstTile.x < secondTile.x ? -1 : (firstTile.x == secondTile.x ? 0 : 1);
    }
}
