package de.callelia.wave.core;

import de.callelia.wave.scene.SkyRenderer;
import de.callelia.wave.scene.WaterRenderer;

/**
 * Receives the level's sky and water renderers from the game screen.
 */
public interface GameEventListener {

	void setWater(WaterRenderer water);

	void setSky(SkyRenderer sky);

}
