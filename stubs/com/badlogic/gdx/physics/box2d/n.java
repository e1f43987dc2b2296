// Stand-in for the engine's obfuscated RayCastCallback: a(fixture, fraction) as reportRayFixture without point and normal.
package com.badlogic.gdx.physics.box2d;

public interface n {
    float a(Fixture fixture, float fraction);
}
