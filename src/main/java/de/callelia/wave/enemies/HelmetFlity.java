/*
 * Intercepts contact before FlityEnemy handles it. A living flity touched by the player from above
 * plays a sound, sets the player's jump request and returns early, so the inherited contact
 * handling never runs for that contact.
 */
package de.callelia.wave.enemies;

import com.badlogic.gdx.physics.box2d.Fixture;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.Player;
import de.callelia.wave.entity.contract.FixtureUtils;

/**
 * Flity with a helmet: a player landing on it bounces off and neither is hurt. Side contact hurts
 * the player, and shots still kill it.
 */
public final class HelmetFlity extends FlityEnemy {
    public HelmetFlity(String rangeInfo) {
        super(rangeInfo);
    }

    @Override
    public void onContact(Fixture fixture, Fixture other, int fixtureType) {
        if (!dead && FixtureUtils.isPlayer(other)) {
            Player player = (Player) FixtureUtils.getFixtureData(other).sprite;
            // Above means the player's origin is more than 10 higher; at 10 or less the contact
            // falls through to super.
            if (player.origin.y > origin.y + 10) {
                SoundManager.playSoundAt("jumped_upon", origin);
                player.jumpRequested = true;
                return;
            }
        }

        super.onContact(fixture, other, fixtureType);
    }
}
