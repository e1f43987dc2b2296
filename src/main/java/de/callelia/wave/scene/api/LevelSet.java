package de.callelia.wave.scene.api;

import com.badlogic.gdx.j;

import java.util.ArrayList;

/**
 * A collection of {@code LevelInfo}.
 *
 */
public final class LevelSet implements j.c {
    public ArrayList<LevelInfo> levels;
    public LevelObject owner;

    public LevelSet() {
        levels = new ArrayList<LevelInfo>();
    }

    /**
     * i is a list position; out of range it throws IndexOutOfBoundsException.
     */
    public final boolean hasIcon(int i) {
        return levels.get(i).icon != null;
    }

    @Override
    public final void a(j.b e) {
        // A map the server sent (status 200) is saved locally as map<id>.txt; any other answer saves nothing.
        // The owner screen then builds its buttons again. It runs on the render thread, as GameMain's list does.
        final String map = e.status == 200 ? e.a() : null;
        com.badlogic.gdx.e_2.a.a(() -> {
            if (map != null) try {
                int number = new com.game.engine.config.IniFile(map).getInt("meta", "id", 1000);
                java.nio.file.Files.write(com.badlogic.gdx.e_2.e.c("map" + number + ".txt").f().toPath(), map.getBytes("UTF-8"));
                for (LevelInfo level : levels) {
                    if (level.number == number) level.icon = "downloaded";
                }
            } catch (java.io.IOException ex) {
                throw new RuntimeException("Invalid map definition");
            }
            ((de.callelia.wave.menu.MapDownloadScreen) owner).buttonsBuilt = false;
        });
    }

    /**
     * Uses number as the list position, not LevelInfo.number; out of range it throws.
     */
    public final LevelInfo getLevel(int number) {
        return levels.get(number);
    }

    @Override
    public final void d() {
        // No answer: nothing is saved, and the owner screen builds its buttons again.
        com.badlogic.gdx.e_2.a.a(() -> ((de.callelia.wave.menu.MapDownloadScreen) owner).buttonsBuilt = false);
    }
}
