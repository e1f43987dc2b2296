package de.callelia.wave.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;

import java.util.Random;

import de.callelia.wave.entity.contract.Stage;

// A coin that gives us points
public final class Coin extends Collectible {
	private long lastGlareTime;
	private int glareDelay;
	private Random random;
	private Vector2 orbitCenter;
	private float orbitAngle;
	private int orbitRadius;
	private int slot, slotCount; // e.g. slot 1 of 4
	private float slotStep; // Angle between two slots
	
	public Coin(String customData) {
		super("data/dynamic_coin_64_anim.png", new TileGrid(4, 2, 64));
		addStrip(new AnimStrip(0, 0, 0, 1.0f)); // Default
		addStrip(new AnimStrip(1, 0, 7, 0.18f)); // Glare
		setStrip(0);
		random = new Random();
		lastGlareTime = System.currentTimeMillis();
		glareDelay = random.nextInt(2000);
		
		// Orbiting
		orbitRadius = 0;
		
		// Spawned as already collected
		if (customData.equals("collected")) state = 1;
		
		// Parse spawn data 'rotated,radius,slot,slotCount' to orbit around the center
		if (customData.startsWith("rotated")) {
			String[] bits = customData.split(",");
			orbitRadius = Integer.parseInt(bits[1]);
			
			// Sync position
			slot = Integer.parseInt(bits[2]);
			slotCount = Integer.parseInt(bits[3]);
			// For example, slotCount 4 gives a step of 89.75, so slot 2 starts at 179.5 degrees.
			slotStep = 359.0f / (float)slotCount;
			orbitAngle += (slotStep * slot) % 359.0f;
		}
	}

	@Override
	public final boolean update(Player triggerer, Stage stage) {
		// Orbiting coins keep animating even when off screen.
		if (!triggered && (!offScreen || orbitRadius > 0)) {
			// Handle glare
			long now = System.currentTimeMillis();
			// The first glare waits 1000 ms plus 0..1999 ms. Later ones wait 1000 ms plus 0..1599
			// ms.
			if (now - lastGlareTime > glareDelay + 1000) {
				setStripOnce(1, 0);
				lastGlareTime = now;
				glareDelay = random.nextInt(1600);
			}
			if (orbitRadius > 0) {
				// Orbiting moves 2 degrees per update.
				orbitAngle += 2.0f;
				if (orbitAngle > 359.0f) orbitAngle = 0;
				setCenter(orbitCenter.x + MathUtils.d(orbitAngle) 
					* orbitRadius,
					orbitCenter.y + MathUtils.c(orbitAngle) 
					* orbitRadius);
			}
		}
		return super.update(triggerer, stage);
	}

	@Override
	public final void resize(int data) {
		// Adjust the origin to the center
		setCenter((int)(origin.x + data / 2f),
			(int)(origin.y + data / 2f));
		// This is the orbit center, so an orbiting coin must be resized before its first update.
		orbitCenter = new Vector2(position);
	}

	@Override
	public final void onCollect(Player triggerer, Stage stage) {
		stage.addPoints();
	}
}
