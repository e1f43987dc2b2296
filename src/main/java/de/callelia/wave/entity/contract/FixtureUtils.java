package de.callelia.wave.entity.contract;

import com.badlogic.gdx.physics.box2d.Fixture;

import de.callelia.wave.map.MapObject;

/**
 * Utility class for Box2D fixture introspection.
 */
public final class FixtureUtils {

    /**
     * Get the MapObject attached to the fixture, or null.
     */
    public static MapObject getFixtureData(Fixture fixture) {
        // Null when that value is null or is not a MapObject.
        return fixture.a.e != null && fixture.a.e instanceof MapObject
                ? (MapObject) fixture.a.e : null;
    }

    /**
     * Get the PhysicsObject associated with a fixture.
     */
    public static PhysicsObject getPhysicsObject(Fixture fixture) {
        // A fixture with no user data has no physics object.
        if (fixture.getUserData() == null) {
            return null;
        } else if (fixture.getUserData() instanceof MapObject && ((MapObject) fixture.getUserData()).sprite instanceof PhysicsObject) {
            return (PhysicsObject) ((MapObject) fixture.getUserData()).sprite;
        } else if (fixture.getUserData() instanceof PhysicsObject) {
            return (PhysicsObject) fixture.getUserData();
        } else {
            return null;
        }
    }

    /**
     * Check if a fixture's user data is a Ground entity.
     */
    public static boolean isGround(Fixture fixture) {
        // Only user data that implements Ground counts. A MapObject wrapper does not.
        return fixture.getUserData() != null && fixture.getUserData() instanceof Ground;
    }

    /**
     * Get the numeric type ID from a fixture's MapObject.
     */
    public static int getTypeId(Fixture fixture) {
        MapObject fixtureData = getFixtureData(fixture);
        // -1 means the fixture carries no MapObject. Type ids compared against it should never be
        // -1.
        return fixtureData == null ? -1 : fixtureData.type;
    }

    public static boolean isPlayer(Fixture fixture) {
        // True only for a MapObject with type id 800. Fixtures without a MapObject return -1 and
        // are never the player.
        return getTypeId(fixture) == 800;
    }

    /**
     * Check if a fixture represents a solid/killable entity.
     */
    public static boolean isSolid(Fixture fixture) {
        MapObject data = getFixtureData(fixture);
        // Obstacle extends Killable, so any Obstacle already passes the Killable test. A MapObject
        // with a null sprite is never solid.
        return data != null && data.sprite != null
                && (data.sprite instanceof Killable || data.sprite instanceof Obstacle);
    }
}
