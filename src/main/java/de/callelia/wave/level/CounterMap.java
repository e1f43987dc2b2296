/*
 * KEEPS A COUNT PER INTEGER TYPE. INCREMENT STARTS A NEW TYPE AT 1. DECREMENT IGNORES TYPES IT HAS
 * NEVER SEEN AND NEVER GOES BELOW ZERO.
 */
package de.callelia.wave.level;

import java.util.HashMap;

public final class CounterMap {

    HashMap<Integer, Integer> counts;

    public CounterMap() {
        counts = new HashMap<Integer, Integer>();
    }

    // DECREMENT THE COUNT FOR A TYPE INDEX

    public final void decrement(int type) {
        if (counts.containsKey(type)) {
            int current = counts.get(type);
            // A COUNT OF 0 STAYS 0 INSTEAD OF BECOMING -1.
            counts.put(type, Math.max(0, current -1));
        }
    }

    public final void increment(int type) {
        if (counts.containsKey(type)) {
            int current = counts.get(type);
            counts.put(type, current + 1);
        }
        else counts.put(type, 1);
    }
}
