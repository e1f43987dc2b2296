/*
 * Writes the given filter into field b of the filter data of each fixture body.c.a(n), for n from
 * 0 below body.c.b, and passes the edited data back through setFilterData.
 */
package de.callelia.wave.core;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;

public final class BodyFilters {

    public static void setCategoryBits(Body body, short filter) {
        for (int n = 0; n < body.c.b; n++) {
            Fixture fixture = body.c.a(n);
            Filter fixtureFilter = fixture.getFilterData();
            fixtureFilter.b = filter;
            fixture.setFilterData(fixtureFilter);
        }
    }

}
