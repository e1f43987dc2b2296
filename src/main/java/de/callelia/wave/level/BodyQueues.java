/*
 * POOLS MAP OBJECTS IN ONE QUEUE PER INTEGER TYPE. WORLDMANAGER FILLS THE QUEUES DIRECTLY, AND
 * POLL HANDS THE OLDEST ENTRY BACK OUT AND CLEARS ITS POOLED FLAG.
 */
package de.callelia.wave.level;

import de.callelia.wave.map.MapObject;

import java.util.HashMap;
import java.util.Queue;

public final class BodyQueues {

    HashMap<Integer, Queue<MapObject>> queues;

    public BodyQueues() {
        queues = new HashMap<Integer, Queue<MapObject>>();
    }

    // RETRIEVE THE FIRST ITEM IN A GIVEN QUEUE

    public final MapObject poll(int type) {
        MapObject obj = null;
        // AN UNKNOWN TYPE OR AN EMPTY QUEUE RETURNS NULL.
        if (queues.containsKey(type)) {
            if (queues.get(type).size() > 0) {
                obj = queues.get(type).poll();
                obj.pooled = false;
            }
        }
        return obj;
    }
}
