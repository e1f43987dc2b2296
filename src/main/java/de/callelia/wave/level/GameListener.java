/*
 * IMPLEMENTS GAMEEVENTLISTENER BY STORING THE SKY AND WATER RENDERERS IT IS HANDED. THE MAP LOADER
 * AND LEVEL ARE FIXED AT CONSTRUCTION. READY STARTS FALSE, AND NOTHING HERE CHANGES IT.
 */
package de.callelia.wave.level;

import de.callelia.wave.core.GameEventListener;
import de.callelia.wave.scene.SkyRenderer;
import de.callelia.wave.scene.WaterRenderer;
import de.callelia.wave.map.MapLoader;

public final class GameListener implements GameEventListener {

    public boolean ready = false;
    private SkyRenderer sky;
    private WaterRenderer water;
    private MapLoader level;
    private Level cache;

    /*

        CONSTRUCTOR

     */

    public GameListener(MapLoader map, Level cache) {
        level = map;
        this.cache = cache;
    }

    @Override
    public final void setSky(SkyRenderer sky) {
        this.sky = sky;
    }

    @Override
    public final void setWater(WaterRenderer water) {
        this.water = water;
    }
}
