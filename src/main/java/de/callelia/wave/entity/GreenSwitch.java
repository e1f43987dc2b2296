/*
 * Green timed switch that holds stage switch 2 on while it runs; AlienPlatform reads that switch.
 */
package de.callelia.wave.entity;

import de.callelia.wave.entity.contract.Restorable;

public final class GreenSwitch extends TimedSwitch implements Restorable {
	public GreenSwitch(String timeInSeconds) {
		super("data/dynamic_switch_green_64_anim.png", timeInSeconds);
	}

	@Override
	protected final int getSwitchId() {
		return 2;
	}
}
