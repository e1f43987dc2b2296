/*
 * A torch built from three sprites: a wooden base, an animated flame and a 256-unit light. The
 * flame and light are tinted by a colour string given at construction, or later through onMessage.
 * update sets hidden from the player's position, and draw then paints light, flame and base in
 * that order, or nothing while hidden.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.graphics.g2d.l;
import com.game.engine.graphics.sprite.AnimatedSprite;
import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Decorative;
import de.callelia.wave.entity.contract.IntArrayParser;
import de.callelia.wave.entity.contract.Notifiable;
import de.callelia.wave.entity.contract.Stage;

public final class Torch extends AnimatedSprite implements Notifiable, Activatable, Decorative {
	public Torch(String colorIntArray) {
		super("data/dynamic_torchwood_64.png", 64);
		flame.addStrip(new AnimStrip(0, 0, 3, 0.2f));
		flame.setStrip(0);
		light = new AnimatedSprite("data/dynamic_torch_light_256.png", 256);
		setColor(colorIntArray);
	}
	
	// Parses "r,g,b" or "r,g,b,lightLevel"; an empty string means white.
	private void setColor(String colorIntArray) {
		// Reset first, so a later message with only three values sets lightLevel back to 1 while
		// leaving the light's scale as it was.
		lightLevel = 1;
		if (colorIntArray.equals("")) {
			blue = 1.0f;
			green = 1.0f;
			red = 1.0f;
		} else {
			// Needs at least three values. For example "255,128,0" gives red 1.0, green about
			// 0.502 and blue 0. A fourth value of 2 sets the light scale to 2 and raises the
			// threshold in update to 1900.
			int [] colorInfo = IntArrayParser.parse(colorIntArray);
			red = colorInfo[0] / 255.0f;
			green = colorInfo[1] / 255.0f;
			blue = colorInfo[2] / 255.0f;
			if (colorInfo.length == 4) {
				light.setScale(colorInfo[3]);
				lightLevel = colorInfo[3];
				light.setCenter(position.x, position.y);
			}
		}
		light.setColor(red, green, blue);
		flame.setColor(red, green, blue);
	}

	@Override
	public final boolean update(Player player, Stage stage) {
		// Hidden beyond 950 units times lightLevel. draw follows the result of the last update
		// call.
		if (stage.getPlayer().position.b(this.position) > 950.0f * lightLevel) {
			hidden = true;
		} else {
			hidden = false;
		}
		return true;
	}

	private boolean hidden = false;
	private AnimatedSprite flame = new AnimatedSprite("data/dynamic_torch_128_anim.png", 64, new TileGrid(2, 2, 64));
	private AnimatedSprite light;
	
	private int lightLevel;
	private float red, green, blue;

	@Override
	public final void draw(l g) {
		if (!hidden) {
			g.a(1);
			// The tint is applied again on every draw, just before the light is drawn.
			light.setColor(red, green, blue);
			light.draw(g);
			g.a(771);
			// The flame is placed 34 units from the base centre in y.
			flame.setCenter(position.x, position.y + 34);
			flame.draw(g);
			super.draw(g);
		}
	}

	@Override
	public final void resize(int size) {
		setCenter((int) (origin.x + (size / 2.0f)), (int) (position.y + (size / 2.0f)));
		light.setCenter(position.x, position.y);
	}

	@Override
	public final void onMessage(String text) {
		setColor(text);
	}
}
