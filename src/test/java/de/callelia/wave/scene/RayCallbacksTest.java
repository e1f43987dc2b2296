/*
 * Casts one ray from (0,0) to (10,0) through a zero-gravity Box2D world of small boxes and checks
 * three callbacks. SolidCounter and EmptyCounter count the fixtures the ray crosses.
 * ClosestHitCallback records the nearest body of a wanted map type and a blocker fraction, both as
 * fractions of the ray. Bodies hold MapObjects in body.e, while fixtures keep their own user data.
 * One ClosestHitCallback is reused, so its fractions are reset to Float.MAX_VALUE between casts.
 */
package de.callelia.wave.scene;

import static org.junit.Assert.*;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.e_2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.contract.Ground;
import de.callelia.wave.map.MapObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RayCallbacksTest {
    private final World world = new World(new Vector2(0, 0));

    /**
     * Makes a 0.4-unit square (half extents 0.2) centred at (x,0), so the ray meets its left edge
     * at x-0.2, which is fraction (x-0.2)/10.
     */
    private Body body(float x, Object fixtureData, MapObject bodyData) {
        BodyDef def = new BodyDef();
        def.position.a(x, 0);
        Body body = world.createBody(def);
        body.e = bodyData;
        PolygonShape box = new PolygonShape();
        box.setAsBox(0.2f, 0.2f);
        Fixture f = body.createFixture(box, 0);
        f.setUserData(fixtureData);
        return body;
    }

    @Test
    public void countersSkipGroundAndCollectiblesAndClosestHitTakesTheNearestOfItsType() {
        e_2.e = new Files(RuntimeEnvironment.getApplication().getAssets(), RuntimeEnvironment.getApplication().getFilesDir());
        AnimatedSprite.assets = new com.badlogic.gdx.a.e();
        ElementFactory factory = new ElementFactory(null);
        MapObject bubble = new MapObject(708, factory.createImage(708, ""));
        MapObject near = new MapObject(801, factory.createImage(801, ""));
        MapObject far = new MapObject(801, factory.createImage(801, ""));
        MapObject plain = new MapObject(5, new AnimatedSprite("data/dynamic_crate_64.png", 64));
        // Boxes are centred at 1, 3, 9 and 7; far is created before near, so picking the nearest
        // cannot rely on creation order.
        body(1, new Ground() { }, null);
        body(3, bubble, bubble);
        body(9, far, far);
        body(7, near, near);
        // a plain sprite's body as BodyShaper shapes it: one 96-pixel block, no density
        BodyDef def = new BodyDef();
        def.position.a(5, 0);
        Body block = world.createBody(def);
        block.e = plain;
        FixtureDef fd = new FixtureDef();
        // Density starts at 1 so the next assertion shows that handleBody set it to 0.
        fd.d = 1;
        new BodyShaper().handleBody(plain, fd, block);
        assertEquals(0f, fd.d, 0);
        block.createFixture(fd);

        Vector2 from = new Vector2(0, 0), to = new Vector2(10, 0);
        SolidCounter solids = new SolidCounter();
        world.a(solids, from, to);
        // Five fixtures lie on the ray; three of them count as solid.
        assertEquals(3f, solids.solidCount, 0);
        EmptyCounter empty = new EmptyCounter();
        world.a(empty, from, to);
        assertEquals(1f, empty.emptyCount, 0);

        ClosestHitCallback hit = new ClosestHitCallback();
        hit.targetFraction = hit.blockerFraction = Float.MAX_VALUE;
        hit.wantedType = 801;
        world.a(hit, from, to);
        // near at 7 gives (7-0.2)/10 = 0.68, ahead of far at 0.88; the blocker fraction 0.08 is
        // the Ground box at 1.
        assertSame(near, hit.target);
        assertEquals(0.68f, hit.targetFraction, 1e-4);
        assertEquals(0.08f, hit.blockerFraction, 1e-4);
        // Only targetFraction is reset; blockerFraction keeps its 0.08 from the previous cast.
        hit.targetFraction = Float.MAX_VALUE;
        hit.wantedType = 5;
        world.a(hit, from, to);
        assertSame(plain, hit.target);
        // 0.452 puts the block's left edge at 4.52, 0.48 from its centre, so the 96-pixel block is
        // 0.96 units wide.
        assertEquals(0.452f, hit.targetFraction, 1e-4);
    }
}
