/*
 * Plays a timed intro of four two-part slides, each with three caption lines. It reports done
 * after 32 seconds, or when the skip button is pressed and released over it. Render picks the
 * slide from the time since construction, starts the intro music if nothing is playing, and draws
 * the slides, the skip button and the captions. The touch handlers dim the button and set
 * finished. The viewport supplies the world width and height used for placement.
 */
package de.callelia.wave;

import com.game.engine.graphics.sprite.AnimatedSprite;
import com.badlogic.gdx.graphics.g2d.l;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.core.GameScreen;
import de.callelia.wave.game.TextRenderer;
import de.callelia.wave.locale.LocalizedStrings;

public final class IntroScreen implements GameScreenHandler {

    private long startTime;
    private TexturePair[] slides;
    private TextRenderer font;
    private String[] captions;
    private int slideIndex;
    /**
     * Once set, finished is never reset here.
     */
    boolean finished;
    private GameScreen viewport;
    private AnimatedSprite skipButton;

    public IntroScreen(GameScreen viewport) {
        this.startTime = 0L;
        this.slideIndex = 0;
        this.finished = false;
        this.viewport = null;
        this.font = null;
        this.captions = null;
        this.slides = new TexturePair[4];
        this.slides[0] = new TexturePair("data/intro1_left_1024.png", "data/intro1_right_1024.png");
        this.slides[1] = new TexturePair("data/intro2_left_1024.png", "data/intro2_right_1024.png");
        this.slides[2] = new TexturePair("data/intro3_left_1024.png", "data/intro3_right_1024.png");
        this.slides[3] = new TexturePair("data/intro4_left_1024.png", "data/intro4_right_1024.png");
        // Slide i uses captions 3i to 3i+2, so four slides need the twelve texts 211 to 222.
        this.captions = new String[12];
        this.captions[0] = LocalizedStrings.texts[211];
        this.captions[1] = LocalizedStrings.texts[212];
        this.captions[2] = LocalizedStrings.texts[213];
        this.captions[3] = LocalizedStrings.texts[214];
        this.captions[4] = LocalizedStrings.texts[215];
        this.captions[5] = LocalizedStrings.texts[216];
        this.captions[6] = LocalizedStrings.texts[217];
        this.captions[7] = LocalizedStrings.texts[218];
        this.captions[8] = LocalizedStrings.texts[219];
        this.captions[9] = LocalizedStrings.texts[220];
        this.captions[10] = LocalizedStrings.texts[221];
        this.captions[11] = LocalizedStrings.texts[222];
        this.font = new TextRenderer(10);
        this.startTime = System.currentTimeMillis();
        this.viewport = viewport;
        this.slideIndex = 0;
        this.skipButton = new AnimatedSprite("data/hmi_del_128.png", 128);
    }

    @Override
    public final void dispose() {
        // Only the font is disposed here.
        this.font.dispose();
    }

    @Override
    public final void render(l batch) {
        if(!SoundManager.isMusicPlaying()) {
            SoundManager.playMusicLoop("intro");
        }

        long elapsed = System.currentTimeMillis() - this.startTime;
        // Up to 7000 ms slide 0 shows, slide 1 from just after 7000, slide 2 from 14500 and slide
        // 3 from 21500. Between 30000 and 32000 slideIndex stays 3. From 32000 finished is set
        // while slide 3 keeps drawing.
        if(elapsed > 7000L && elapsed < 14500L) {
            this.slideIndex = 1;
        } else if(elapsed >= 14500L && elapsed < 21500L) {
            this.slideIndex = 2;
        } else if(elapsed >= 21500L && elapsed < 30000L) {
            this.slideIndex = 3;
        } else if(elapsed >= 32000L) {
            this.finished = true;
        }

        TexturePair slide = this.slides[this.slideIndex];
        slide.left.setPosition(0.0F, 0.0F);
        // The right half is placed at x 1024, beside the left half.
        slide.right.setPosition(1024.0F, 0.0F);
        slide.left.draw(batch);
        slide.right.draw(batch);
        // The skip button is centred 64 in from the right edge, at y 64.
        this.skipButton.setCenter(this.viewport.getWorldWidth() - 64, 64.0F);
        this.skipButton.draw(batch);
        // Captions sit 20, 75 and 130 below the world height; slide 2 shows captions 6, 7 and 8.
        this.font.drawTextWithShadow(batch, this.captions[this.slideIndex * 3], 22, this.viewport.getWorldHeight() - 20);
        this.font.drawTextWithShadow(batch, this.captions[this.slideIndex * 3 + 1], 22, this.viewport.getWorldHeight() - 75);
        this.font.drawTextWithShadow(batch, this.captions[this.slideIndex * 3 + 2], 22, this.viewport.getWorldHeight() - 130);
    }

    @Override
    public final boolean isDone() {
        // Only finished is reported; isFailed always returns false here.
        return this.finished;
    }

    @Override
    public final boolean isFailed() {
        return false;
    }

    @Override
    public final void update() {
    }

    @Override
    public final String getStatus() {
        return null;
    }

    @Override
    public final boolean touchDown(int x, int y, int pointer, int button) {
        // Pressing the button only dims it and plays the select sound; skipping waits for the
        // release.
        if(this.skipButton.containsPoint(x, y)) {
            this.skipButton.setAlpha(0.4F);
            SoundManager.playSound("select");
        }

        return false;
    }

    @Override
    public final boolean touchUp(int x, int y, int pointer, int button) {
        // The alpha is restored on any release, but finished is set only when the release is over
        // the button, so dragging off cancels the skip.
        this.skipButton.setAlpha(1.0F);
        if(this.skipButton.containsPoint(x, y)) {
            this.finished = true;
        }

        return false;
    }

    @Override
    public final boolean touchMoved(int x, int y) {
        return false;
    }

    @Override
    public final boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public final boolean keyUp(int keycode) {
        return false;
    }
}
