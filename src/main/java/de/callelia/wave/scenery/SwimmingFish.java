package de.callelia.wave.scenery;

import com.badlogic.gdx.math.MathUtils;
import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.AnimatedSprite;
import com.game.engine.graphics.sprite.TileGrid;

import de.callelia.wave.entity.Player;
import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;

/**
 * A fish, which swims near the surface of the water.
 */
public final class SwimmingFish extends AnimatedSprite implements Activatable {

    // Bounds
    private int minX, maxX;

    // Activity
    private long lastMoveTime, lastJumpTime;
    /**
     * phase is 0 while swimming, 1 while rising during a jump and 2 while sinking back; targetY is
     * where phase 2 stops.
     */
    private int phase, targetY;
    /**
     * Extra random wait added on top of the fixed 6000 ms between jumps, so jumps come 6 to 9
     * seconds apart.
     */
    private int nextDelay;

    /**
     * Initializes a new instance of this class.
     */
    public SwimmingFish() {
        // Pass the texture and the grid properties
        super(
                "data/dynamic_fish1_32_anim.png",
                32,
                new TileGrid(2, 1, 32)
        );

        // Add the swimming strip
        addStrip(new AnimStrip(0, 0, 1, 0.2f));
        setStrip(0);

        // Initial values
        phase = 0;
        nextDelay = MathUtils.random(0, 3000);
    }

    /**
     * A fish off screen is left untouched. Otherwise it is pulled down to the water line, jumps on a
     * timer and moves one unit sideways at most every 10 ms.
     */
    @Override
    public boolean update(Player worm, Stage stage) {
        // Don't do anything, if the sprite is off screen
        if (!offScreen) {
            // Get the current time
            long now = System.currentTimeMillis();

            // Get the current water line
            int lineY = stage.getSurfaceHeight((int)position.x);
            // Runs on every update, not only on the 10 ms steps, so it pulls the fish down 3 units
            // each frame while it is above the line.
            if (lineY < position.y) {
                moveBy(0, -3);
            }

            // Check if it's time to jump
            if ((now - lastJumpTime ) > (nextDelay + 6000)) {
                // Update timestamp
                lastJumpTime = now;

                // Calculate a random delay
                nextDelay = 0 + MathUtils.random(0, 3000);

                // Change phase
                phase = 1;
                // The tilt follows the sign of facing, so the fish leans the way it swims.
                setAngle(10 * facing);

                // Target Y
                targetY = Math.max(30, (int)position.y - MathUtils.random(0, 40));
            }

            // Move in short steps
            if ((now - lastMoveTime) > 10) {
                // Speed
                int speed = 1;

                // Move the sprite
                moveBy(speed * facing, 0);

                // Check bounds
                if (origin.x >= maxX || origin.x <= minX) {
                    // Turning around is tested on origin, whose limits come from reposition.
                    facing *= -1;
                }

                // Update timestamp
                lastMoveTime = now;

                // Check phase
                if (phase == 1) {
                    // Jumping up
                    if (position.y < lineY) {
                        moveBy(0, 1);
                    } else {
                        // Reaching the water line ends the rise; the tilt is mirrored for the
                        // descent.
                        phase = 2;
                        setAngle(10 * facing * -1);
                    }
                } else if (phase == 2) {
                    // Falling back into water
                    if (position.y > targetY) {
                        // targetY was fixed at jump start as 0 to 40 below that height, but never
                        // below 30.
                        moveBy(0, -1);
                    } else {
                        phase = 0;
                        setAngle(0);
                    }
                }
            }
        }

        // The fish never asks to be deactivated.
        return true;
    }

    @Override
    public void resize(int tileSize) {
        // Set bounds
        minX = (int)origin.x - 100 - MathUtils.random(0, 100);
        // minX lands 100 to 200 left of origin and maxX 100 to 200 right. For example, origin 500
        // gives minX 300..400 and maxX 600..700.
        maxX = (int)origin.x + 100 + MathUtils.random(0, 100);
    }
}
