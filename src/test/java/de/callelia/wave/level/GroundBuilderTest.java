/*
 * Builds ground from seven 96 px zones in a Box2D world and checks every body's centre and filter
 * category, then where vertical rays meet the ground. The three type 101 zones at x 0, 96 and 192
 * merge into one body centred at 1.44 m, while the one stacked at y 96, the slope (type 180) and
 * the type 101 zone right of it each stay apart, and the type 208 zone gets no body. The two more
 * bodies, at x -0.15 and 32.95 and y 30, match no zone's centre.
 */
package de.callelia.wave.level;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.a_2;

import de.callelia.wave.map.XComparator;
import de.callelia.wave.map.Zone;
import de.callelia.wave.scene.ClosestHitCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;

public class GroundBuilderTest {

    private static Zone zone(int type, int x, int y) {
        // Positions and sizes are in pixels; the world is in metres at 100 px per metre, as the
        // expected centres show.
        return new Zone(type, new Vector2(x, y), new Vector2(96, 96));
    }

    /** Fraction at which a ray from (x, 3m) down to (x, -1m) meets the ground. */
    private static float drop(World world, float x) {
        ClosestHitCallback hit = new ClosestHitCallback();
        // Both fractions start at MAX_VALUE, so a ray that meets nothing leaves MAX_VALUE.
        hit.targetFraction = hit.blockerFraction = Float.MAX_VALUE;
        // The ray runs 4 m, so a hit at height h gives fraction (3 - h) / 4.
        world.a(hit, new Vector2(x, 3), new Vector2(x, -1));
        return hit.blockerFraction;
    }

    @Test
    public void flatNeighboursMergeLeftToRightSlopesStayApartBlockingZonesGetNoGround() {
        World world = new World(new Vector2(0, -8));
        ArrayList<Zone> zones = new ArrayList<>(Arrays.asList(zone(101, 192, 0), zone(101, 0, 0), zone(101, 96, 0),
                zone(180, 288, 0), zone(101, 384, 0), zone(208, 480, 0), zone(101, 96, 96)));
        new GroundBuilder(world, zones, new XComparator(), 2000);

        a_2<Body> bodies = new a_2<>();
        world.a(bodies);
        TreeSet<String> centres = new TreeSet<>();
        for (Body b : bodies) {
            centres.add(String.format("%.2f,%.2f", b.a().x, b.a().y));
            // Every body's first fixture, the two far ones included, has category 2.
            assertEquals(2, b.c.a(0).getFilterData().categoryBits);
        }
        assertEquals(new TreeSet<>(Arrays.asList("1.44,0.48", "1.44,1.44", "3.36,0.48", "4.32,0.48",
                "-0.15,30.00", "32.95,30.00")), centres);
        // flat top at 0.96 m; the slope rises from 0 at its left edge to 0.48 at its right
        assertEquals((3 - 0.96f) / 4, drop(world, 2.5f), 1e-4);
        // The slope spans 2.88..3.84 m; at 3.6 m it has risen 0.72 / 0.96 of its 0.48 m, that is
        // 0.36 m.
        assertEquals((3 - 0.36f) / 4, drop(world, 3.6f), 1e-4);
        // x 5.2 lies in the type 208 zone (4.80..5.76 m), which has no ground, so the ray meets
        // nothing.
        assertEquals(Float.MAX_VALUE, drop(world, 5.2f), 0);
    }
}
