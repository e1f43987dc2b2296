/*
 * Green teleporter: id 421 makes it pair only with teleporters found under that same id, and it
 * shows the single strip added here.
 */
package de.callelia.wave.entity;

import com.game.engine.graphics.sprite.TileGrid;
import com.game.engine.graphics.sprite.AnimStrip;

public final class GreenTeleporter extends Teleporter {
	public GreenTeleporter() {
		super("data/dynamic_telegreen_128_anim.png", new TileGrid(4, 2, 128));
		this.addStrip(new AnimStrip(0, 0, 6, 0.08f));
		this.setStrip(0);
	}
	@Override
	final int getTeleId() {
		return 421;
	}
}
