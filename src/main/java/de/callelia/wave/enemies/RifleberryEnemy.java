/*
 * Stationary shooter built on FlityEnemy with a fixed "0,0" range. Each update turns it toward the
 * player before the firing check, so a shot spawns on the player's side. The inherited update runs
 * afterwards on every tick.
 */
package de.callelia.wave.enemies;

import com.badlogic.gdx.math.Vector2;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.Stage;

/**
 * Standing berry with a rifle (moveState 1, like VoltonEnemy). It faces the player and, while the
 * player is within 600, fires a bullet 855 every 1500 ms, 40 ahead.
 */
public final class RifleberryEnemy extends FlityEnemy {
    /**
     * Zero lets the first shot go as soon as the player is in range.
     */
    private long lastShotTime = 0;

    public RifleberryEnemy() {
        super("0,0", "data/dynamic_rifleberry_64_anim.png", 64);
        moveState = 1;
    }

    @Override
    public boolean update(Stage stage) {
        Vector2 player = stage.getPlayer().position;
        facing = player.x < position.x ? -1 : 1;

        if (!dead && player.b(position) < 600 && System.currentTimeMillis() - lastShotTime > 1500) {
            lastShotTime = System.currentTimeMillis();
            // Facing -1 at x 300 spawns at x 260, and facing is passed as the spawn's string
            // attribute.
            stage.spawn(855, (int) position.x + facing * 40, (int) position.y, 0, String.valueOf(facing));
            SoundManager.playSound("shot");
        }

        return super.update(stage);
    }
}
