package de.callelia.wave.entity;

import com.badlogic.gdx.graphics.g2d.l;
import com.game.engine.graphics.sprite.AnimatedSprite;
import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

// Wraps another object that is only active while switch 1 is on.
public final class GatedObject extends AnimatedSprite implements Activatable {
	Activatable target;
	public GatedObject(Activatable target) {
		super("data/none64.png", 64);
		this.target = target;
		targetActive = false;
	}

	private boolean targetActive;

	@Override
	public final void resize(int size) {
		((AnimatedSprite) this.target).setCenter(position.x, position.y);
		this.target.resize(size);
	}

	@Override
	public final boolean update(Player p, Stage stage) {
		// The switch is sampled only here, so draw shows the state from the last update call.
		this.targetActive = stage.isSwitchOn(1);
		return (this.targetActive ? this.target.update(p, stage) : true);
	}

	@Override
	public final void draw(l g) {
		if (targetActive) {
			((AnimatedSprite) this.target).draw(g);
		}
	}
}
