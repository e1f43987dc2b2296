package de.callelia.wave.entity;

import de.callelia.wave.entity.contract.Stage;

// A bullet pack bonus
public final class BulletPack extends Collectible {
	public BulletPack() {
		super("data/dynamic_bullet_pack_64.png", 64);
	}

	@Override
	public final void resize(int data) {
		// Adjust the origin to the center
		setCenter((int)(origin.x + data / 2f),
			(int)(origin.y + data / 2f));
	}

	@Override
	public final void onCollect(Player triggerer, Stage stage) {
		// Ten separate addBullet calls grant ten bullets.
		for (int i=0;i<10;i++) {
			stage.addBullet();
		}
	}
}
