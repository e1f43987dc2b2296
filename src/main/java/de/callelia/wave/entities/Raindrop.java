/*
 * A gray-tinted raindrop that falls 12 to 18 units per update and is placed again once its y
 * reaches 0. With spawnX and spawnY left at 0, each placement, including the first in the
 * constructor, puts it at x from -300 to 1580 and y from 800 to 1100.
 */
package de.callelia.wave.entities;

import com.badlogic.gdx.math.MathUtils;

import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.Player;
import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

public final class Raindrop extends AnimatedSprite implements Activatable {
    
    int fallSpeed = 0;

    int spawnX = 0;
    int spawnY = 0;

    public Raindrop() {
        super("data/dynamic_raindrop_16.png", 16);

        setColor(0.3f, 0.3f, 0.3f);

        respawn();
    }

    private void respawn() {
        setCenter(
                MathUtils.random(spawnX - 300, spawnX + 1280 + 300),
                MathUtils.random(0, 300) + 800 + spawnY);
        fallSpeed = MathUtils.random(12, 18);
    }

    @Override
    public final boolean update(Player player, Stage stage) {
        moveBy(0, -fallSpeed);

        if (position.y <= 0) {
            respawn();
        }

        return true;
    }

    @Override
    public final void resize(int pos) {

    }
}
