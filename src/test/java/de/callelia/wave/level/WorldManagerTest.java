/*
 * Builds a WorldManager over a small map written to the app's files dir, holding a start, two
 * stones of type 702 and a crate of type 801, after setting the engine's static file and asset
 * handles. It then retires objects with mode 0 or 1 and disposes, watching the world's body count,
 * what a downward ray meets and the CounterMap's counts. A stone retired with mode 0 is cached
 * with its body kept but no longer met by rays, a crate retired with mode 0 loses its body, and
 * each type's cache keeps at most 50 objects.
 */
package de.callelia.wave.level;

import static org.junit.Assert.*;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.e_2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.a_2;
import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.contract.PhysicsObject;
import de.callelia.wave.map.MapLoader;
import de.callelia.wave.map.MapObject;
import de.callelia.wave.scene.ElementFactory;
import de.callelia.wave.scene.SolidCounter;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorldManagerTest {
    private final World world = new World(new Vector2(0, -8));

    private int bodies() {
        a_2<Body> all = new a_2<>();
        world.a(all);
        return all.b;
    }

    /** Solid fixtures a vertical ray meets through the object's centre (inactive bodies are not met). */
    private int solidsAt(MapObject o) {
        SolidCounter c = new SolidCounter();
        // The ray runs from y 10 to -10 m at the sprite's x, scaled by 0.01 from pixels.
        world.a(c, new Vector2(o.getSpriteX() * 0.01f, 10), new Vector2(o.getSpriteX() * 0.01f, -10));
        return (int) c.solidCount;
    }

    @Test
    public void retiredObjectsAreCachedForReuseOrDestroyedAndCountsFollow() throws Exception {
        File local = RuntimeEnvironment.getApplication().getFilesDir();
        e_2.e = new Files(RuntimeEnvironment.getApplication().getAssets(), local);
        AnimatedSprite.assets = new com.badlogic.gdx.a.e();
        java.nio.file.Files.writeString(new File(local, "wm.txt").toPath(), "[meta]\ntitle=W\nid=1\nwater_velocity=0\n"
                + "tileset=1\nmap_width=2000\nworld=1\n[data]\nstart=800;1;1\nstone=702;3;1\nstone2=702;5;1\ncrate=801;7;1\n");
        ElementFactory factory = new ElementFactory(null);
        MapLoader map = new MapLoader("wm.txt", factory);
        CounterMap counter = new CounterMap();
        WorldManager wm = new WorldManager(map, world, factory, counter);
        // Four bodies, one per object: start, two stones and crate.
        assertEquals(4, bodies());
        assertSame(map.startPoint, wm.playerBody.e);
        assertEquals(2, (int) counter.counts.get(702));

        MapObject stone = map.objects.stream().filter(o -> o.type == 702).findFirst().get();
        assertEquals(1, solidsAt(stone));
        // The stone keeps its body, so the count stays 4, but rays no longer meet it, and it
        // leaves objects and the counter.
        wm.retire(stone, 0);
        assertEquals(0, solidsAt(stone));
        assertEquals(4, bodies());
        assertFalse(map.objects.contains(stone));
        assertEquals(1, (int) counter.counts.get(702));
        // poll hands the stone back once and clears pooled; a second poll finds nothing, and
        // nothing of type 801 was cached.
        assertSame(stone, wm.cache.poll(702));
        assertFalse(stone.pooled);
        assertNull(wm.cache.poll(702));
        assertNull(wm.cache.poll(801));

        MapObject crate = map.objects.stream().filter(o -> o.type == 801).findFirst().get();
        // The crate retired with mode 0 loses its body and its "body" property; retiring it again
        // with mode 1 brings its count to 0.
        wm.retire(crate, 0);
        assertEquals(3, bodies());
        assertFalse(((PhysicsObject) crate.sprite).getProperties().containsKey("body"));
        wm.retire(crate, 1);
        assertEquals(0, (int) counter.counts.get(801));
        // Decrementing an unknown type adds no entry.
        counter.decrement(999);
        assertFalse(counter.counts.containsKey(999));

        for (int i = 0; i < 51; i++) {
            MapObject o = new MapObject(702, factory.createImage(702, ""));
            wm.createBody(o);
            wm.retire(o, 0);
        }
        // 3 bodies stood before the loop, start, second stone and the cached stone, and 50 cached
        // stones keep theirs: 53.
        assertEquals(50, wm.cache.queues.get(702).size());
        // the 51st is not kept, so its body goes
        assertEquals(53, bodies());
        assertTrue(solidsAt(map.startPoint) > 0);
        // dispose leaves nothing a ray meets at the start, empties objects and the cache, and sets
        // the 702 count to 0.
        wm.dispose();
        assertEquals(0, solidsAt(map.startPoint));
        assertTrue(map.objects.isEmpty());
        assertNull(wm.cache.poll(702));
        assertEquals(0, (int) counter.counts.get(702));
    }
}
