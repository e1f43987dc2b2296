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

    }

    /**
     * Uses number as the list position, not LevelInfo.number; out of range it throws.
     */
    public final LevelInfo getLevel(int number) {
        return levels.get(number);
    }

    @Override
    public final void d() {

    }
}
