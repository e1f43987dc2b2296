/*
 * Tests MapLoader on every shipped map under src/main/assets/data/maps and on small maps written
 * to the app's files dir. Before each test the engine's files handle is pointed at the Robolectric
 * app's assets and files dir, and a fresh asset manager is set. The parse test traces the [meta],
 * [data], [data_s] and [bg] sections, including "__" block entries and a duplicate position, and
 * the reject test matches exact exception messages.
 */
package de.callelia.wave.map;

import static org.junit.Assert.*;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.e_2;
import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.Player;
import de.callelia.wave.scene.ElementFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapLoaderTest {
    private final File local = RuntimeEnvironment.getApplication().getFilesDir();

    @Before
    public void engine() {
        e_2.e = new Files(RuntimeEnvironment.getApplication().getAssets(), local);
        AnimatedSprite.assets = new com.badlogic.gdx.a.e();
    }

    /** Writes a map to the local files, where internal paths fall back to. */
    private String map(String name, String text) throws Exception {
        java.nio.file.Files.writeString(new File(local, name).toPath(), text);
        return name;
    }

    @Test
    public void everyShippedMapLoads() {
        // Running a Play for one second first makes GameMain.assetManager available for the loop
        // below.
        new de.callelia.wave.Play().run(1);
        com.badlogic.gdx.a.e assets = de.callelia.wave.GameMain.assetManager;
        // The folder is read from disk relative to the working directory, so the test must run
        // from the project root; without the folder, list returns null and the test fails.
        String[] names = new File("src/main/assets/data/maps").list((d, n) -> n.endsWith(".txt") && !n.equals("maps.txt"));
        // Requiring these four names keeps an empty or wrong folder from passing with no maps
        // checked.
        assertTrue(Arrays.asList(names).containsAll(Arrays.asList("map101.txt", "bonus_crates.txt", "bonus_riflerange.txt", "outro.txt")));
        for (String name : names) {
            // as MapLoadScreen does: queue the images of the map's tileset, then load
            for (String image : de.callelia.wave.LevelImages.getLevelImagePaths(MapLoader.readMap("data/maps/" + name).tilesetIndex))
                assets.b(image, com.badlogic.gdx.graphics.m.class);
            assets.b();
            MapLoader map = new MapLoader("data/maps/" + name, new ElementFactory(null));
            // Each map needs a non-empty title, a Player sprite at its start and at least one
            // zone.
            assertFalse(name, map.info.title.isEmpty());
            assertTrue(name, map.startPoint.sprite instanceof Player);
            assertFalse(name, map.zones.isEmpty());
        }
    }

    @Test
    public void parsesMetaBlocksSectionsAndBackgrounds() throws Exception {
        MapLoader map = new MapLoader(map("rules.txt", "[meta]\ntitle=Rules\nid=7\nwater_velocity=1.5\nmap_width=3000\n"
                + "world=2\ntileset=3\ngame_mode=story\n"
                + "[data]\n__b=101;2;3;2;2\ndup=101;2;3\nhidden=208;3;4\nwall=208;6;1\nstart=800;1;1\nexit=860;9;1\ncoin=400;5;2\n"
                + "[data_s]\nsmall=101;3;2\n[bg]\nhills=910;2000;192\npile=401;0;0\n"), new ElementFactory(null));
        assertEquals("Rules", map.info.title);
        assertEquals(7, map.info.levelId);
        assertEquals(1.5f, map.info.waterVelocity, 0);
        assertEquals(3000, map.info.width);
        assertEquals(3, map.info.tilesetIndex);
        assertEquals(2, map.info.world);

        List<String> zones = new ArrayList<>();
        // Each zone prints as type@x,y/width for an order-free comparison after sorting.
        for (Zone z : map.zones) zones.add(z.type + "@" + z.x + "," + z.y + "/" + z.width);
        // the "__" entry itself stays, so the block's corner appears three times with dup
        assertEquals(Arrays.asList("101@192,128/96", "101@192,288/96", "101@192,288/96", "101@192,288/96", "101@192,384/96",
                "101@288,288/96", "101@288,384/96", "208@576,96/96"), sorted(zones));
        assertEquals(800, map.startPoint.type);
        // Tile column 1 times 96 px gives x 96.
        assertEquals(96, map.startPoint.getX());
        assertEquals(860, map.exitPoint.type);
        assertEquals(400, map.sprites.get(0).type);
        assertEquals(1, map.sprites.size());
        assertEquals(1, map.backgrounds.size());
        // Of the two [bg] lines only hills becomes a background, placed at its 2000 minus 256.
        assertEquals(2000 - 256, map.backgrounds.get(0).getX());
    }

    private static List<String> sorted(List<String> l) {
        l.sort(null);
        return l;
    }

    @Test
    public void rejectsMapsWithoutMetaTitleOrValidId() throws Exception {
        // readMap returns id 12 even though the data line "x=oops" is malformed.
        assertEquals(12, MapLoader.readMap(map("ok.txt", "[meta]\ntitle=A\nid=12\nwater_velocity=0\ntileset=1\nmap_width=1000\nworld=1\n[data]\nx=oops\n")).levelId);
        // Each pair is map text and the exact message expected: no [meta], empty title, missing
        // title, missing id, and ids 1000 and -1; a missing id reports the range message, not the
        // required-key one.
        String[][] bad = {
            {"[data]\nstart=800;1;1\n", "No meta definition found"},
            {"[meta]\ntitle=\nid=5\nwater_velocity=0\ntileset=1\nmap_width=1000\nworld=1\n", "Required key not found"},
            {"[meta]\nid=5\nwater_velocity=0\n", "Required key not found"},
            {"[meta]\ntitle=A\nwater_velocity=0\n", "Id must be between 0 and 999"},
            {"[meta]\ntitle=A\nid=1000\nwater_velocity=0\ntileset=1\nmap_width=1000\nworld=1\n", "Id must be between 0 and 999"},
            {"[meta]\ntitle=A\nid=-1\nwater_velocity=0\ntileset=1\nmap_width=1000\nworld=1\n", "Id must be between 0 and 999"},
        };
        for (String[] b : bad) {
            try {
                new MapLoader(map("bad.txt", b[0]), new ElementFactory(null));
                // fail throws an AssertionError, which the RuntimeException catch does not
                // swallow, so a map that loads fails the test.
                fail(b[1]);
            } catch (RuntimeException e) {
                assertEquals(b[1], e.getMessage());
            }
        }
    }
}
