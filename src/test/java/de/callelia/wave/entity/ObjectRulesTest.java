/*
 * Plays map951 and walks the player through a chain of objects: after 2 s the crate (type 801) is
 * gone and a key (type 415) exists, touching the key raises heldCount, standing by the door (type
 * 880) spends it and the door rises, and reaching one red teleporter moves the player to the
 * other. Each step builds on the one before, so the order of the moves matters.
 */
package de.callelia.wave.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.callelia.wave.Play;
import de.callelia.wave.level.Level;
import de.callelia.wave.map.MapObject;

/** The rules objects carry, in map951 (crate with a key, door, two red teleporters) played as a downloaded map. */
@RunWith(RobolectricTestRunner.class)
public class ObjectRulesTest {
    private final Play play = new Play();

    private void moveTo(Player player, float x, float y) {
        // Pixels are scaled by 0.01 into body units, as in the other tests.
        player.body.a(x * 0.01f, y * 0.01f);
        player.body.b(0, 0);
        // 1.5 s gives the pickup, door or teleporter time to act before the caller asserts.
        play.run(1.5);
    }

    @Test
    public void crateDropsKeyThatOpensDoorAndTeleporterMovesPlayer() throws Exception {
        Level level = play.loadMap("map951.txt");
        Player player = level.getPlayer();
        play.run(2);
        MapObject key = Play.find(level, 415);
        assertTrue("the crate broke and dropped its key", Play.find(level, 801) == null && key != null);

        // The target is 20 px above the key's sprite position.
        moveTo(player, key.sprite.position.x, key.sprite.position.y + 20);
        assertEquals("key picked up", 1, player.heldCount);

        MapObject door = Play.find(level, 880);
        float closed = door.sprite.position.y;
        moveTo(player, door.sprite.origin.x - 30, 260);
        assertEquals("key used on the door", 0, player.heldCount);
        play.run(2.5);
        // The door must end 192 px, two 96 px tiles, above where it stood closed, within 10 px.
        assertEquals("door rose", closed + 192, door.sprite.position.y, 10);

        // The player is sent to x 18*96+64 = 1792 and must end near 30*96+64 = 2944, within 20 px.
        moveTo(player, 18 * 96 + 64, 260);
        assertEquals("moved to the other red teleporter", 30 * 96 + 64, player.position.x, 20);
    }
}
