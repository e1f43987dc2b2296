package de.callelia.wave.game;

import de.callelia.wave.entity.Cannon;
import de.callelia.wave.entity.Player;
import de.callelia.wave.map.MapObject;

/**
 * Player controls, pause, counters, cannon and spawning that a HUD screen calls on its host.
 */
public interface GameHost {

	void requestShot();

	Cannon getCannon();

	void pause();
	void resume();

	int getLives();
	int getScore();
	int getSecondsLeft();

	long getElapsedTime();

	boolean isArmed();
	boolean canShoot();
	
	boolean isMonkeyCollected();

	/**
	 * GameScreen ignores the returned MapObject.
	 */
	MapObject spawn(int type, int x, int y, int rotation, String label);

	void goBack();

	Player getPlayer();
	int getBulletCount();

	void moveRight();
	void pressJump();
	
	void releaseJump();
	void moveLeft();
}
