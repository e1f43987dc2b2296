/*
 * Animates and draws the sky for one weather code: the constructor places stars, picks the sun or
 * moon sprite, sets the sun angle from the side and lets applyWeather fill clouds, rain and base
 * colors. Each update advances a tick counter, moves clouds or rain, turns the sun angle, derives
 * darkness from the sun's height and pushes the darkened base color to the backdrop. draw paints
 * stars, sun or moon, rain and then clouds, so clouds cover the rest.
 */
package de.callelia.wave.scene;

import com.badlogic.gdx.e_2;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.m;
import com.game.engine.graphics.Drawable;
import com.game.engine.graphics.sprite.AnimatedSprite;
import de.callelia.wave.GameMain;
import de.callelia.wave.core.Backdrop;
import de.callelia.wave.entities.Raindrop;

import java.util.ArrayList;
import java.util.Random;

/**
 * Renders the sky: clouds, sun or moon, rain and stars.
 */
public final class SkyRenderer implements Drawable, com.badlogic.gdx.utils.Disposable {
    // current darkness of the sky
    public float darkness;

    /**
     * Compared against the Weather enum codes in update and draw; applyWeather sets it again from
     * the same value.
     */
    private int weather;

    private Random random = new Random();

    private b skyColor;

    // colors
    private float baseRed, baseGreen, baseBlue;

    // objects
    private TileSprite[] clouds;
    private Backdrop renderer;
    private AnimatedSprite sunOrMoon;
    private AnimatedSprite[] stars;
    /**
     * Only created for rainy weather, and update and draw only touch it in that case.
     */
    private Raindrop[] rainDrops;

    /**
     * Starts at 270 for side 1 and at 90 otherwise, grows by .05 per update and drops back to 0
     * once above 359.
     */
    private float sunAngle;
    /**
     * Counts updates from 1; once it passes 100000 it is reset, so the next update sees 1 again.
     */
    private int tick;

    public SkyRenderer(Backdrop renderer, int numberOfClouds, int side, int weatherType) {
        this.weather = weatherType;

        if (numberOfClouds < 3) {           // rainy weather places three clouds
            numberOfClouds = 3;
        }

        // Every slot stays null until applyWeather fills it; hot and space weather leave all of
        // them null, which update and draw skip.
        this.clouds = new TileSprite[numberOfClouds];
        this.stars = new AnimatedSprite[14];

        this.renderer = renderer;

        // ein dunkeler mond oder so
        if (this.weather != Weather.SPACE.code) {
            this.sunOrMoon = new AnimatedSprite("data/sun_512.png", 512);
        } else {
            this.sunOrMoon = new AnimatedSprite("data/moon_512.png", 512);
        }

        // add a few stars in the sky
        for (int i = 0; i < stars.length; i++) {
            this.stars[i] = new AnimatedSprite("data/star_64.png", 64);

            // Stars sit in columns 91 apart with an offset of 0 to 70, so star 13 lands between
            // 1233 and 1303 once 50 is added; heights run from 400 to 699.
            int x = i * 91 + random.nextInt(71);
            int y = 400 + random.nextInt(300);

            this.stars[i].setCenter(50 + x, y);
            this.stars[i].setAngle(random.nextFloat() * 360f);
            this.stars[i].setScale(com.badlogic.gdx.math.c.a(.7f, 1f));
        }

        // the initial sun angle depends on the side
        if (side == 1) {
            sunAngle = 270f;
        } else {
            sunAngle = 90f;
        }

        // start our weather
        applyWeather(weatherType);

        // Must exist before the update call below, which writes the sky color into it;
        // applyWeather does not use it.
        this.skyColor = new b();

        // One update here sets sun position, darkness, background color and star alpha before the
        // first draw.
        this.update();
    }

    /**
     * Layer 0 clouds go to the front; any other cloud goes just before the first cloud of its own
     * layer, or to the end, so clouds of one layer stay together. draw walks backward, so layer 0
     * is painted last.
     */
    private static void insertCloudSorted(ArrayList<TileSprite> clouds, TileSprite cloud) {
        if (cloud.layer != 0) {
            for (int i = 0; i < clouds.size(); i++) {
                if (clouds.get(i).layer == cloud.layer) {
                    clouds.add(i, cloud);
                    return;
                }
            }

            clouds.add(cloud);
        } else {
            clouds.add(0, cloud);
        }
    }

    /**
     * Takes the texture from GameMain.assetManager when its check on the path passes, otherwise
     * constructs a new one from the path.
     */
    private static TileSprite createCloud(String path, int layer, int ticksPerStep) {
        TileSprite result = new TileSprite();

        if (GameMain.assetManager.c(path)) {
            result.texture = GameMain.assetManager.a(path, m.class);
        } else {
            result.texture = new m(e_2.e.b(path));
        }

        result.layer = layer;
        // For sunny clouds this is layer+1, from 1 to 5, and sets how many ticks pass per
        // step. It must not be zero where sunny movement runs.
        result.ticksPerStep = ticksPerStep;

        result.tileX = com.badlogic.gdx.math.c.a(-500, 1280);
        result.tileY = com.badlogic.gdx.math.c.a(400, 800);

        result.scale = com.badlogic.gdx.math.c.a(.8f, 1.4f);
        result.scaleY = com.badlogic.gdx.math.c.a(.8f, 1.1f);

        return result;
    }

    /**
     * Unknown codes leave the base colors at zero and create no clouds or rain; sunny fills every
     * cloud slot, while rainy clears them and fills only the first three.
     */
    private void applyWeather(int weatherType) {
        weather = weatherType;

        if (weather == Weather.SUNNY.code) {
            this.baseRed = 0.3f;
            this.baseGreen = .5f;
            this.baseBlue = 1.0f;

            // create the clouds sorted by layer
            ArrayList<TileSprite> cloudsSorted = new ArrayList<TileSprite>();

            for (int i = 0; i < clouds.length; i++) {
                int layer = com.badlogic.gdx.math.c.a(0, 4);
                int aCloudType = com.badlogic.gdx.math.c.a(1, 4);

                String fileName = null;

                if (aCloudType == 1) {
                    fileName = "data/cloud_1_256.png";
                } else if (aCloudType == 2) {
                    fileName = "data/cloud_2_256.png";
                } else if (aCloudType == 3) {
                    fileName = "data/cloud_3_256.png";
                } else if (aCloudType == 4) {
                    fileName = "data/cloud_4_256.png";
                }

                TileSprite cloud = createCloud(fileName, layer, layer + 1);
                insertCloudSorted(cloudsSorted, cloud);
            }

            for (int i = 0; i < cloudsSorted.size(); i++) {
                this.clouds[i] = cloudsSorted.get(i);
            }
        } else if (weather == Weather.HOT.code) {
            this.baseRed = 0.4f;
            this.baseGreen = .5f;
            this.baseBlue = 0.9f;
        } else if (weather == Weather.SPACE.code) {
            this.baseRed = 0.1f;
            this.baseGreen = .2f;
            this.baseBlue = 0.1f;
        } else if (weather == Weather.RAINY.code) {
            this.baseRed = 0.6f;
            this.baseGreen = .65f;
            this.baseBlue = 0.75f;

            // create a few rainclouds!
            for (int i = 0; i < clouds.length; i++) {
                clouds[i] = null;
            }

            // Rain clouds use layer 0 and a step count of 0; they never move, because only the
            // sunny branch of update runs the stepping code.
            clouds[0] = createCloud("data/cloud_dark_1_512.png", 0, 0);
            clouds[0].setTile(0, 670);
            clouds[1] = createCloud("data/cloud_dark_2_512.png", 0, 0);
            clouds[1].setTile(400, 680);
            clouds[2] = createCloud("data/cloud_dark_1_512.png", 0, 0);
            clouds[2].setTile(800, 640);

            // let's make it rain!
            this.rainDrops = new Raindrop[60];

            for (int i = 0; i < rainDrops.length; i++) {
                this.rainDrops[i] = new Raindrop();
                this.rainDrops[i].setScale(.5f);
            }
        }
    }

    public final void update() {
        // wrap the tick counter
        if (tick > 100000) {
            tick = 0;
        }

        tick++;

        if (weather == Weather.SUNNY.code) {

            // move cloud
            for (int i = 0; i < clouds.length; i++) {

                if (clouds[i] == null) {
                    continue;
                }

                if (clouds[i].tileX > 1792) {
                    clouds[i].tileX = -512;
                }

                // A cloud steps 1 unit every ticksPerStep ticks: count 1 moves every tick, count 5
                // every fifth tick.
                clouds[i].tileX += (tick % clouds[i].ticksPerStep == 0 ? 1 : 0);
            }
        } else if (weather == Weather.RAINY.code) {
            // let it rain, rains, rained ...
            for (int i = 0; i < rainDrops.length; i++) {
                rainDrops[i].update(null, null);
            }
        }

        sunAngle += .05f;

        if (sunAngle > 359f) {
            sunAngle = 0f;
        }

        // The two values derived from sunAngle are scaled by 600, and x is shifted by 640.
        float px = com.badlogic.gdx.math.c.c(sunAngle) * 600f + 640f;
        float py = com.badlogic.gdx.math.c.d(sunAngle) * 600f;

        sunOrMoon.setCenter(px, py);

        // calculate darkness from the height of the sun
        float localDarkness;
        if (weather == Weather.SPACE.code) {
            localDarkness = 0.2f;
        } else {
            // Clamps py to 0..200 and maps it to 0..0.5: py of 200 or above gives 0, py 100 gives
            // 0.25, and py at or below 0 gives 0.5. Space keeps a fixed 0.2.
            localDarkness = Math.abs(Math.min(Math.max(py, 0f), 200f) - 200f) / 400f;
        }

        this.darkness = localDarkness;

        // Each channel is its base minus darkness, so sunny at darkness 0.25 gives 0.05, 0.25 and
        // 0.75.
        skyColor.t = baseRed - localDarkness;
        skyColor.u = baseGreen - localDarkness;
        skyColor.v = baseBlue - localDarkness;

        renderer.setBackground(skyColor, true);

        for (int i = 0; i < stars.length; i++) {
            // Doubling maps darkness 0..0.5 onto 0..1, so stars are invisible at darkness 0 and
            // fully shown at 0.5; space gives 0.4.
            this.stars[i].setAlpha(2f * darkness);
        }
    }

    @Override
    public final void draw(l batch) {
        for (int i = 0; i < stars.length; i++) {
            this.stars[i].draw(batch);
        }

        // draw a sun
        if (weather != Weather.RAINY.code) {
            this.sunOrMoon.draw(batch);
        }

        // special: draw rain
        if (weather == Weather.RAINY.code) {
            for (int i = 0; i < rainDrops.length; i++) {
                this.rainDrops[i].draw(batch);
            }
        }

        // draw the clouds reverse
        for (int i = clouds.length - 1; i >= 0; i--) {
            if (clouds[i] == null) {
                continue;
            }

            TileSprite aCloud = clouds[i];

            int x = aCloud.tileX;
            int y = aCloud.tileY;

            int w = aCloud.texture.b();
            int h = aCloud.texture.d();

            // A higher layer fades more: layer 4 gives fade 0.28, so alpha is 0.72. Blue is
            // reduced by darkness only.
            float fade = .07f * aCloud.layer;

            batch.a(1f - darkness - fade, 1f - darkness - fade, 1f - darkness, 1f - fade);
            batch.a(aCloud.texture, x, y, w / 2f, w, h, aCloud.scale, aCloud.scaleY, 0f, w, h, false);
        }
    }

    @Override
    public final void dispose() {

    }
}
