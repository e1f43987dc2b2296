/*
 * Works like the timed single bullet but grants ten bullets per collect and respawns as id 444:
 * state 1 after the parent update starts a five-second timer, after which state returns to 0 and a
 * new pack is spawned at the stored point and resized to 96.
 */
package de.callelia.wave.entity;

import de.callelia.wave.entity.contract.Stage;

// A temporally locked bonus bullet pack
public final class TimedBulletPack extends Collectible {
	private int spawnX, spawnY;
	private boolean timerStarted;
	private long timerStart;
	
	public TimedBulletPack() {
		super("data/dynamic_bullet_pack_64.png", 64);
		timerStarted = false;
	}

	@Override
	public final boolean update(Player triggerer, Stage stage) {
		super.update(triggerer, stage);
		
		// Start the timer
		if (!timerStarted) {
			if (state == 1) {
				timerStart = System.currentTimeMillis();
				timerStarted = true;
			}
		}
		
		// Timer running
		else {
			if (System.currentTimeMillis() - timerStart > 5000) {
				// Recreate
				state = 0;
				timerStarted = false;
				((TimedBulletPack)stage.spawn(444, spawnX, spawnY, 0).sprite).resize(96);
		    }
		}
		return true;
	}
	
	@Override
	public final void resize(int data) {
		// Adjust the origin to the center
		setCenter((int)(origin.x + data / 2f),
			(int)(origin.y + data / 2f));
		// Stored here so the respawn after the timer uses this position.
		spawnX = (int)origin.x;
		spawnY = (int)origin.y;
	}

	@Override
	public final void onCollect(Player triggerer, Stage stage) {
		for (int i=0;i<10;i++) {
			stage.addBullet();
		}
	}
}
