/*
 * BUILDS THE STATIC GROUND OF A LEVEL FROM MAP ZONES. IT SORTS THE ZONES, TURNS EACH ZONE THAT IS
 * NOT BLOCKING INTO A SHAPE, AND MERGES RUNS OF FLAT ZONES THAT TOUCH INTO ONE WIDER SHAPE. ZONE
 * TYPES 180 TO 183 BECOME SLOPE SHAPES. IT THEN CREATES ONE BOX2D BODY WITH ONE POLYGON FIXTURE
 * FOR EACH SHAPE, PLUS A TALL WALL AT EACH END OF THE LEVEL. EVERYTHING RUNS IN THE CONSTRUCTOR,
 * AND THE BODIES ARE KEPT IN GROUNDBODIES.
 */
package de.callelia.wave.level;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import de.callelia.wave.map.MapLoader;
import de.callelia.wave.map.Zone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class GroundBuilder {

    private ArrayList<Body> groundBodies;
    private ArrayList<ShapeData> shapes;
    private World world;

    public GroundBuilder(World world, ArrayList<Zone> zones, Comparator order, int levelWidth) {
        groundBodies = new ArrayList<Body>();
        shapes = new ArrayList<ShapeData>();
        this.world = world;
        // SORTS THE CALLER'S LIST IN PLACE. MERGING DEPENDS ON THIS ORDER, BECAUSE A ZONE CAN ONLY
        // EXTEND A SHAPE THAT WAS ADDED BEFORE IT.
        Collections.sort(zones, order);
        for (int i = 0; i < zones.size(); i++) addSegment(zones.get(i));
        // RUNS ONLY AFTER EVERY ZONE IS MERGED, SO EACH BODY GETS ITS SHAPE'S FINAL E.
        buildAll();
        // LEFT AND RIGHT LEVEL BOUNDS
        createGround(new ShapeData(new com.badlogic.gdx.math.h(-30, 0, 30, 6000)));
        // THE RIGHT WALL SITS AT LEVELWIDTH + 1280, THE SAME PADDED WIDTH THAT SCENERY USES.
        createGround(new ShapeData(new com.badlogic.gdx.math.h(levelWidth + 1280, 0, 30, 6000)));
    }

    private void buildAll() {
        for (int i = 0; i < shapes.size(); i++) createGround(shapes.get(i));
    }

    private Body createGround(ShapeData data) {
        BodyDef bodyDef = new BodyDef();
        // PLACES THE BODY AT (C + E/2, D + F/2) TIMES 0.01. FOR EXAMPLE, C = 100 AND E = 200 GIVE
        // X = 2.0.
        bodyDef.position.a(new Vector2((data.bounds.c + data.bounds.e/2)*0.01f,
                (data.bounds.d + data.bounds.f/2) *0.01f));
        Body body = world.createBody(bodyDef);
        groundBodies.add(body);

        PolygonShape shape = new PolygonShape();
        // EACH VERTEX USES HALF THE WIDTH AND HEIGHT, SO THE POLYGON IS CENTRED ON THE BODY.
        float width = data.bounds.e;
        float height = data.bounds.f;

        float[] verts;

        // SLOPE EXAMPLE FOR TYPE 10 WITH WIDTH 100 AND HEIGHT 50: THE VERTICES (-50,-25),
        // (50,-25), (50,0) SCALE TO (-0.5,-0.25), (0.5,-0.25), (0.5,0). THAT IS A TRIANGLE RISING
        // TO THE BODY'S CENTRE LINE ON THE RIGHT.
        if (data.type == 10) verts = ShapeData.scaleToMeters(
                new float[]{-0.5f*width, -0.5f*height,
                        0.5f*width, -0.5f*height, 0.5f*width, 0});
        else if (data.type == 11) verts = ShapeData.scaleToMeters(
                new float[]{-0.5f*width, -0.5f*height,
                        0.5f*width, -0.5f*height, 0.5f*width, 0.5f*height,
                        -0.5f*width, 0});
        else if (data.type == 12) verts = ShapeData.scaleToMeters(
                new float[]{-0.5f*width, -0.5f*height,
                        0.5f*width, -0.5f*height, -0.5f*width, 0});
        else if (data.type == 13) verts = ShapeData.scaleToMeters(
                new float[]{-0.5f*width, -0.5f*height,
                        0.5f*width, -0.5f*height, 0.5f*width, 0, -0.5f*width, 0.5f*height});
        else verts = ShapeData.scaleToMeters(new float[] {-0.5f*width, -0.5f*height, 0.5f*width, -0.5f*height,
                0.5f*width, 0.5f*height, -0.5f*width, 0.5f*height});
        shape.set(verts);

        Fixture fixture = body.createFixture(shape, 0.0f);
        Filter filter = fixture.getFilterData();
        // GROUND FIXTURES USE CATEGORY 0x0002, WHILE WORLDMANAGER GIVES OBJECT FIXTURES 0x0004.
        filter.categoryBits = 0x0002;
        fixture.setFilterData(filter);
        // THE SHAPE CAN BE DISPOSED HERE BECAUSE CREATEFIXTURE HAS ALREADY COPIED IT INTO THE
        // FIXTURE.
        shape.dispose();
        return body;
    }

    private void addSegment(Zone zone) {

        // A ZONE FOR WHICH ISBLOCKING RETURNS TRUE ADDS NO GROUND AT ALL.
        if (MapLoader.isBlocking(zone.type)) return;

        // CHECK IF TILE IS SLOPED

        boolean sloped;
        int slopeType;
        // ZONE TYPES 180, 181, 182 AND 183 MAP TO SLOPE TYPES 10, 11, 12 AND 13. ANY OTHER ZONE
        // TYPE IS FLAT, TYPE 0.
        if (zone.type == 181) {slopeType = 11; sloped = true;}
        else if (zone.type == 180) {slopeType = 10; sloped = true;}
        else if (zone.type == 182) {slopeType = 12; sloped = true;}
        else if (zone.type == 183) {slopeType = 13; sloped = true;}
        else {slopeType = 0; sloped = false;}

        boolean merged = false;

        // EXTEND FLAT SHAPES THAT END WHERE THIS ZONE STARTS
        if (!sloped) {
            for (int i = 0; i < shapes.size(); i++) {
                if (shapes.get(i).type != 0) continue;
                com.badlogic.gdx.math.h bounds = shapes.get(i).bounds;
                // MERGE EXAMPLE: A SHAPE WITH C = 0, E = 96 AND D = 200, FOLLOWED BY A ZONE WITH X
                // = 96, Y = 200 AND WIDTH = 96, LEAVES E AT 192.
                if (zone.y == bounds.d && zone.x == bounds.c + bounds.e) {
                    bounds.e += zone.width;
                    merged = true;
                }
            }
        }
        if (!merged) {

            com.badlogic.gdx.math.h rect = new com.badlogic.gdx.math.h(zone.x, zone.y, zone.width, zone.height);
            // SLOPES, AND FLAT ZONES WITH NO TOUCHING FLAT SHAPE, START A NEW SHAPE. A SLOPE IS
            // NEVER EXTENDED.
            shapes.add(new ShapeData(rect, slopeType));
        }
    }
}
