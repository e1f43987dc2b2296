/*
 * Blue timed switch that holds stage switch 1 on while it runs.
 */
package de.callelia.wave.entity;

public final class BlueSwitch extends TimedSwitch {
    public BlueSwitch(String timeInSeconds) {
        super("data/dynamic_switch_blue_64_anim.png", timeInSeconds);
    }

    @Override
    protected final int getSwitchId() {
        return 1;
    }
}
