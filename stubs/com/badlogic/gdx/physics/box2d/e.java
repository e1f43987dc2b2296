// Stand-in for the engine's obfuscated ContactListener: a = beginContact, b = endContact.
package com.badlogic.gdx.physics.box2d;

public interface e {
    void a(Contact contact);
    void b(Contact contact);
}
