// Stand-in for the engine's obfuscated name of Filter: the same filter, returned by Fixture.a().
package com.badlogic.gdx.physics.box2d;

public class f extends Filter {}
