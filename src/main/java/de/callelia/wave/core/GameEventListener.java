package de.callelia.wave.core;

import de.callelia.wave.scene.SkyRenderer;
import de.callelia.wave.scene.WaterRenderer;

/**
 * Receives sprite and level events from the game.
 */
public interface GameEventListener {

	void onSpriteEvent(WaterRenderer spriteEvent);

	void onLevelEvent(SkyRenderer levelEvent);

}
