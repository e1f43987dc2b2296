/*
 * Gives an enemy a one-time intro. On the first update where player.b(position) is under 600,
 * update pauses the music, starts track "192" without looping, freezes the player and moves the
 * camera. 4100 ms later it unfreezes the player, restores the camera and starts track "199"
 * looping. Every call then goes on to the base enemy update.
 */
package de.callelia.wave.enemies;

import com.game.engine.graphics.sprite.TileGrid;
import com.badlogic.gdx.math.Vector2;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.Stage;

/**
 * BaseEnemy that activates upon entering "arena" and can also be showcased using the cutscene camera
 */
public abstract class ScriptedEnemy extends BaseEnemy {

    /**
     * Cleared by the trigger, so the intro can start at most once per instance.
     */
    private boolean waitingForPlayer = true;
    private boolean introPlaying;
    private long introStart;

    public ScriptedEnemy(final String options, final String imgPath, final int size, final TileGrid grid) {
        super(options, imgPath, size, grid);
    }

    @Override
    public boolean update(final Stage stage) {
        final Vector2 player = stage.getPlayer().position;

        if (this.waitingForPlayer && player.b(this.position) < 600) {
            SoundManager.pauseMusic();
            SoundManager.playMusic("192", false);
            this.waitingForPlayer = false;

            stage.getPlayer().freezeAndHold();
            // The camera goes to a point 200 along x from the player's current position.
            stage.focusOn(player.x + 200, player.y);

            this.introPlaying = true;
            this.introStart = System.currentTimeMillis();
        }

        // This check runs after the trigger block, so on the frame the intro starts almost no time
        // has passed, and the branch fires on a later frame.
        if (this.introPlaying && System.currentTimeMillis() - this.introStart > 4100) {
            this.introPlaying = false;
            stage.getPlayer().unfreeze();
            stage.restoreCamera();
            SoundManager.pauseMusic();
            SoundManager.playMusic("199", true);
        }

        return super.update(stage);
    }
}
