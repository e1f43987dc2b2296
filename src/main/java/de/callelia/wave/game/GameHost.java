package de.callelia.wave.game;

import de.callelia.wave.entity.Cannon;
import de.callelia.wave.entity.Player;
import de.callelia.wave.map.MapObject;

/**
 * Round control, counters, cannon, level and event dispatch that a screen calls on its host.
 */
public interface GameHost {

	void startRound();

	Cannon getCannon();

	void endRound();
	void resetRound();

	int getShots();
	int getScore();
	int getLives();

	long getElapsedTime();

	boolean isPaused();
	boolean isSoundEnabled();
	
	boolean isFinished();

	/**
	 * GameScreen ignores the returned MapObject.
	 */
	MapObject spawn(int type, int x, int y, int map, String attrs);

	void goBack();

	Player getPlayer();
	int getLevelIndex();

	void pauseGame();
	void resumeGame();
	
	void showMenu();
	void hideMenu();
}
