/*
 * Spawns objects of one fixed type id at the player's current position, up to maxShots of them.
 * Each spawn waits until more than 300 milliseconds of wall-clock time have passed since the last,
 * so shoot has to be called repeatedly, such as every frame.
 */
package de.callelia.wave.entity.effect;

import com.badlogic.gdx.math.Vector2;

import de.callelia.wave.entity.contract.Stage;

public final class Shooter {

    private int type;
    private int maxShots;
    private long lastShotTime;
    private int interval;
    private int shotsFired = 0;
    private boolean finished = false;

    public Shooter(int type, int maxShots) {
        this.type = type;
        this.maxShots = maxShots;
        this.interval = 300;
    }

    public final void shoot(Stage stage) {
        if (finished) return;
        Vector2 playerPos = stage.getPlayer().position;
        // lastShotTime starts at 0, so the first call spawns at once. With maxShots 3 and calls
        // every frame, the first call spawns, two more spawns follow, each after a gap of over 300
        // ms, and then the count blocks further spawns.
        if (shotsFired < maxShots && System.currentTimeMillis() - lastShotTime > interval) {
            stage.spawn(type, (int) playerPos.x, (int) playerPos.y, 0);
            lastShotTime = System.currentTimeMillis();
            shotsFired++;
        } else if (shotsFired > maxShots) {
            finished = true;
        }
    }
}
