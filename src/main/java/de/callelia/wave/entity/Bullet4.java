package de.callelia.wave.entity;

import de.callelia.wave.entity.contract.Stage;

// A single bullet bonus
public final class Bullet4 extends Collectible {
	public Bullet4() {
		super("data/dynamic_bullet_64.png", 64);
	}

	@Override
	public final void resize(int data) {
		// Adjust the origin to the center
		setCenter((int)(origin.x + data / 2f),
			(int)(origin.y + data / 2f));
	}

	@Override
	public final void onCollect(Player triggerer, Stage stage) {
		// Grants exactly one bullet.
		stage.addBullet();
	}
}
