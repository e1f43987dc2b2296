/*
 * Holds a FlityEnemy still: the constructor selects its own idle strip and moveState 1. Each
 * update first checks whether it should wake, then passes the tick on to FlityEnemy.update, so
 * walking resumes through the inherited code.
 */
package de.callelia.wave.enemies;

import com.game.engine.graphics.sprite.AnimStrip;

import de.callelia.wave.entity.contract.Stage;

/**
 * Sleeps still on strip 1 until the player comes within 400, then walks like a flity for good.
 */
public final class DozyEnemy extends FlityEnemy {
    private boolean asleep = true;

    public DozyEnemy(String rangeInfo) {
        super(rangeInfo, "data/dynamic_dozy_64_anim.png", 64);
        addStrip(new AnimStrip(1, 0, 0, 1.0f));
        setStrip(1);
        moveState = 1;
    }

    @Override
    public boolean update(Stage stage) {
        // Wakes only once, because asleep is never set back to true; a dead one never wakes.
        if (asleep && !dead && stage.getPlayer().position.b(position) < 400) {
            asleep = false;
            moveState = 0;
            setStrip(0);
        }

        return super.update(stage);
    }
}
