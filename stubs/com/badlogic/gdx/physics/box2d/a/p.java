// Stand-in for the engine's obfuscated joint definition: a revolute joint (b, c = bodies; e, f = local anchors).
package com.badlogic.gdx.physics.box2d.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class p {
    public Body b, c;
    public final Vector2 e = new Vector2(), f = new Vector2();
}
