package de.callelia.wave.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import de.callelia.wave.GameMain;
import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.game.TextRenderer;

/**
 * A button containing a text. Can be clicked to trigger an action.
 */

public final class TextButton implements MenuItem {
    private com.badlogic.gdx.graphics.g2d.n background;
    private ClickHandler listener;
    private String label;

    private int left;
    private int top;
    private String tag;
    private TextRenderer font;
    private float alpha = 1f;
    private boolean silent;
    private boolean visible;

    /**
     * Creates a new TextButton with the given parameters.
     */
    public TextButton(TextRenderer font, String label, int left, int top, ClickHandler listener, boolean silent) {
        // The region starts at 7,25 and is 246 by 80, the same size contains tests, so the hit
        // area matches the drawn image.
        String textureName = "data/hmi_button_256.png";

        // If the asset manager has not loaded the texture, it is read directly from file instead.
        if (GameMain.assetManager.c(textureName)) {
            this.background = new com.badlogic.gdx.graphics.g2d.n(GameMain.assetManager.a(textureName, Texture.class), 7, 25, 246, 80);
        } else {
            System.out.println("WARNING: TextButton Asset not loaded");
            this.background = new com.badlogic.gdx.graphics.g2d.n(new Texture(Gdx.files.b(textureName)), 7, 25, 246, 80);
        }

        this.listener = listener;
        this.font = font;
        this.label = label;
        this.left = left;
        this.top = top;
        this.silent = silent;
        this.visible = true;
    }

    /**
     * Places the button at x 30, with sound and an empty tag.
     */
    public TextButton(TextRenderer font, String text, int top, ClickHandler listener) {
        this("", font, text, top, listener);
    }

    private TextButton(String tag, TextRenderer font, String text, int top, ClickHandler listener) {
        this(font, text, 30, top, listener, false);
        this.tag = tag;
    }

    /**
     * Places the button at x 700 without sound. The value of right is never read; it only selects
     * this overload.
     */
    public TextButton(String tag, TextRenderer font, String text, int top, ClickHandler listener, byte right) {
        this(font, text, 700, top, listener, true);
        this.tag = tag;
    }

    /**
     * Checks if the given coordinates point to the area of the button.
     *
     * @param x the x coordinate
     * @param y the y coordinate
     * @return true if the coordinates do point to the area button, false if not.
     */
    private boolean contains(int x, int y) {
        // Bounds are half-open: x runs from left to left + 245.
        return (x >= left && x < left + 246 && y >= top && y < top + 80);
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        if (visible && contains(x, y)) {
            // Dims the button while pressed. touchUp restores full alpha wherever the release
            // lands.
            this.alpha = .4f;
            if (!silent)
                SoundManager.playSound("select");
        }
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        alpha = 1f;
        if (visible && contains(x, y)) {
            // Fires on any release inside the button, whether or not the press started there.
            listener.onClick(this);
        }
        return false;
    }

    @Override
    public void render(com.badlogic.gdx.graphics.g2d.l batch) {
        // Restores opaque white afterwards so the dimming does not carry over to later elements.
        // The label is centred at left + 123, half the width. A hidden button draws nothing.
        if (!visible) return;
        font.setColorAlpha(0.94f, 0.58f, 0.30f, alpha);
        batch.a(1f, 1f, 1f, alpha);
        batch.a(background, left, top);
        font.drawCentered(batch, label, left + 123, top + 14 + 40);
        batch.a(1f, 1f, 1f, 1f);
        font.setColor(1f, 1f, 1f);
    }

    @Override
    public void dispose() {
    }

    /**
     * setText and getText work on tag; the shown label never changes.
     */
    @Override
    public void setText(String value) {
        this.tag = value;
    }

    @Override
    public String getText() {
        return tag;
    }

    @Override
    public void hide() {
        this.visible = false;
    }
}
