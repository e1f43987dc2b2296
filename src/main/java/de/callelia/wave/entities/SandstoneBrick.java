/*
 * A brick of one of four types, each with its own texture and collision width; type 2 uses a
 * 192-pixel frame and the others use 128. The fixture is a box 56 high whose half-width is 12, 90,
 * 40 or 35 depending on type, and 1 for any other type. The body is stored so that BrickWall can
 * change it later. A player contact sets hit, and nothing in this class clears it.
 */
package de.callelia.wave.entities;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import de.callelia.wave.entity.ScriptedEntity;
import de.callelia.wave.entity.contract.FixtureUtils;

public final class SandstoneBrick extends ScriptedEntity {

    private int type;
    public boolean hit;
    Body body;

    /**
     * Spacing values for BrickWall's layout: 17, 96, 45 or 40 by type, and 1 otherwise. These
     * differ from the fixture half-widths in defineFixture.
     */
    public static int getBrickLength(int type) {
        int length = 1;
        if (type == 1) length = 17;
        else if (type == 2) length = 96;
        else if (type == 3) length = 45;
        else if (type == 4) length = 40;
        return length;
    }

    public SandstoneBrick(int type) {
        super((type == 1 ? "data/dynamic_sandstone_brick1.png" :
                    type == 2 ? "data/dynamic_sandstone_brick2.png" :
                    type == 3 ? "data/dynamic_sandstone_brick3.png" :
                    type == 4 ? "data/dynamic_sandstone_brick4.png" : null),
                (type == 1 ? 128 : type == 2 ? 192 : 128));

        this.type = type;
    }

    @Override
    public final void defineFixture(FixtureDef fixtureDef, Body body, float n) {
        PolygonShape shape = new PolygonShape();

        float hw = (type == 1 ? 12 :
                type == 2 ? 90 :
                type == 3 ? 40 :
                type == 4 ? 35 : 1);

        shape.a(new float[] {
                -hw * n, -28 * n,
                hw * n, -28 * n,
                hw * n, 28 * n,
                -hw * n, 28 * n
        });

        fixtureDef.shape = shape;
        fixtureDef.b = 0.5f;
        fixtureDef.c = 0f;
        fixtureDef.d = 50000f;

        body.e(0f);
        body.b(true);

        this.body = body;
    }

    @Override
    public final void onContact(Fixture fixture, Fixture other, int pos) {
        if (FixtureUtils.isPlayer(other)) {
            hit = true;
        }
    }

    @Override
    public final void onHit(Fixture fixture, int pos) {

    }
}
