package de.callelia.wave.level;

import de.callelia.wave.core.GameEventListener;
import de.callelia.wave.scene.SkyRenderer;
import de.callelia.wave.scene.WaterRenderer;
import de.callelia.wave.map.MapLoader;

public final class GameListener implements GameEventListener {

    public boolean ready = false;
    private SkyRenderer view;
    private WaterRenderer hud;
    private MapLoader level;
    private Level cache;

    /*

        CONSTRUCTOR

     */

    public GameListener(MapLoader lvl, Level cache) {
        level = lvl;
        this.cache = cache;
    }

    @Override
    public final void setSky(SkyRenderer renderer) {
        // ONLY THE LATEST RENDERER IS KEPT; A LATER EVENT REPLACES IT.
        view = renderer;
    }

    @Override
    public final void setWater(WaterRenderer water) {
        hud = water;
    }
}
