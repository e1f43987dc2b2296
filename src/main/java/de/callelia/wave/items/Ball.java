/*
 * Bubble variant that carries a Collectible and starts with a random push when its body is made.
 * Each update runs the content's update and returns false once y passes 2000. When a fixture
 * touches a LaunchedCrate, the content is activated, filter field b on that fixture is cleared,
 * and fixture.a.b is called with 0 and 0.2.
 */
package de.callelia.wave.items;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import de.callelia.wave.entity.Bubble;
import de.callelia.wave.entity.Collectible;
import de.callelia.wave.entity.Sensor;
import de.callelia.wave.entity.contract.Restorable;
import de.callelia.wave.entity.contract.FixtureUtils;
import de.callelia.wave.entity.contract.Stage;
import de.callelia.wave.map.MapObject;

public final class Ball extends Bubble implements Restorable {
    /**
     * Adds 0.3 to both ends of the random y range used in defineFixture.
     */
    private boolean heavy;

    public Ball(final boolean heavy, final Collectible content) {
        super(content);
        this.heavy = heavy;
    }

    @Override
    public final void defineFixture(final FixtureDef fixtureDef, final Body body, final float scale) {
        final CircleShape shape = new CircleShape();
        shape.setRadius(50 * scale);
        fixtureDef.shape = shape;

        fixtureDef.b = 1.0f;
        fixtureDef.d = 1;
        fixtureDef.c = 0.0f;
        body.b(true);
        fixtureDef.filter.b = 0;
        body.e(0);
        // With heavy, y is drawn from 0.5 to 1.3 instead of 0.2 to 1.0; x is drawn from -0.5 to
        // 0.5 either way.
        final float extra = this.heavy ? 0.3f : 0;
        body.c(MathUtils.random(-0.5f, 0.5f), MathUtils.random(0.2f + extra, 1f + extra));
        new Sensor(body, 1, 68, 68, Vector2.Zero);
    }

    @Override
    public final boolean update(final Stage stage) {
        final boolean result = this.content.update(stage.getPlayer(), stage);
        // The content's update runs every call; the y limit only replaces its result with false.
        return this.position.y > 2000 ? false : result;
    }

    @Override
    public final void onContact(final Fixture fixture, final Fixture fixtureB, final int index) {
        // LaunchedCrate forwards its own contacts here with the fixtures swapped, so a crate
        // touching a ball reaches this method from either side.
        final MapObject fixtureData = FixtureUtils.getFixtureData(fixtureB);
        if (fixtureData != null && fixtureData.sprite instanceof LaunchedCrate) {
            this.content.activate();
            final Filter fd = fixture.getFilterData();
            // The filter is read, changed and passed back, because setFilterData is what applies
            // the change to the fixture.
            fd.b = 0;
            fixture.setFilterData(fd);
            fixture.a.b(0.0f, 0.2f);
        }
    }
}
