/*
 * Moves the player between two teleporters that share a getTeleId value. update first looks among
 * the stage's objects with that id for a partner whose origin differs from this one. It then runs
 * a small state machine. When the player stands over an armed pad, a one-second fade starts and
 * the player is frozen. After the fade the player is placed at the partner's centre and unfrozen,
 * and the partner is disarmed so the player is not sent straight back.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.math.Vector2;
import com.game.engine.graphics.sprite.AnimatedSprite;
import com.game.engine.graphics.sprite.TileGrid;
import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;
import de.callelia.wave.map.MapObject;

import java.util.ArrayList;

public abstract class Teleporter extends AnimatedSprite implements Activatable {
	private MapObject partner;
	private boolean armed = false;
	private boolean teleporting = false;
	private long teleportStart = 0;

	public Teleporter(String texturePath, TileGrid grid) {
		super(texturePath, 128, grid);
	}

	@Override
	public final boolean update(Player player, Stage stage) {
		// Retried on every update until a partner is found, so a pad added later is still picked
		// up. If no other pad has the same id, partner stays null.
		if (partner == null)
		{
			// Search for a partner teleporter with the same id:
			ArrayList<MapObject> others = stage.findObjects(this.getTeleId());
			for (int i = 0; i < others.size(); i++ ) {
				MapObject other = others.get(i);
				if (!other.sprite.origin.equals(this.origin)) { // another teleporter than this one
					partner = other;
					break;
				}
			}
		}
		
		if (!teleporting) {			
			final Vector2 playerPosition = player.position;
			// Pad zone: within 30 units of the centre in x, and more than origin.y but less than
			// origin.y plus 80 in y. For example, a centre x of 500 accepts player x values from
			// 470 to 530.
			if ((playerPosition.x >= position.x - 30) && (playerPosition.x <= position.x + 30)
					&& (playerPosition.y > origin.y) && (playerPosition.y < origin.y + 80)) {
				if (armed) {
					teleporting = true;
					SoundManager.playSound("tele");
					teleportStart = System.currentTimeMillis();
					player.freeze();
				}
			} else {
				armed = true; // Armed once the player has left it.
			}
		} else {
			// Teleportation running:
			long duration = System.currentTimeMillis() - teleportStart;
			if (duration > 1000) {
				// Teleportation complete:
				// Push the player to the partner
				if (partner != null) {
					Teleporter other = (Teleporter) partner.sprite;
					float x = partner.sprite.position.x;
					float y = partner.sprite.position.y;
					player.teleportX = x;
					player.teleportY = y;
					player.teleportPending = true;
					player.setCenter(x, y);
					other.armed = false; // disarm the partner until the player has left it.
					player.unfreeze();
				}
				teleporting = false;
				player.setAlpha(1.0f);
			} else {
				// Fades the player during the run: 250 ms in gives an alpha of 0.75.
				player.setAlpha(Math.min(1.0f, 1.0f - (duration / 1000.0f)));
			}
		}
		return true;
	}

	@Override
	public final void resize(int size) {
	}

	abstract int getTeleId(); // defined in colored Teleporters.

}
