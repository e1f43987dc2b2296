/*
 * A static 256-unit statue sprite. resize does nothing and update always returns true without
 * reading the player or stage.
 */
package de.callelia.wave.entity;

import com.game.engine.graphics.sprite.AnimatedSprite;
import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

public final class Statue2 extends AnimatedSprite implements Activatable {
	public Statue2() {
		super("data/dynamic_statue5_256.png", 256);
	}

	@Override
	public final void resize(int size) {
	}

	@Override
	public final boolean update(Player p, Stage stage) {
		return true;
	}
}
