/*
 * Shows a level grid for one world and turns touches into a chosen level. The constructor loads
 * one preview sprite per entry in levels, the lock overlay and two icons. Each render lays the
 * previews out six per row, dims the ones that cannot be played and adds the lock, the monkey
 * count needed, and monkey and star badges read from the save data. A touchDown on a playable
 * preview highlights it. The following touchUp copies that highlight into pickedLevel and returns
 * whether the release landed on a playable preview. Outside world 4, playability depends on
 * unlockedLevel, a public field this class never assigns, so it stays 0 until a caller sets it.
 */
package de.callelia.wave.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.game.engine.graphics.sprite.AnimatedSprite;
import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.game.TextRenderer;
import de.callelia.wave.map.MapEntry;
import de.callelia.wave.save.GamePrefs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Menu GUI element that serves as level selector.
 */

public final class LevelSelector implements TouchHandler {

    /**
     * Array containing the previews of the levels.
     */
    private AnimatedSprite[] previews;
    /**
     * Drawn over levels that are still gated by the monkey count.
     */
    private AnimatedSprite lockSprite;
    public ArrayList<MapEntry> levels;
    private GamePrefs saveData;
    public int unlockedLevel;
    /**
     * Maps a level id to the number of monkeys it needs; only ids 199, 299 and 399 are gated.
     */
    private HashMap<Integer, Integer> monkeyThresholds;
    private TextRenderer font;
    /**
     * Slot 1 holds the monkey icon and slot 2 the star icon; slots 0 and 3 stay null.
     */
    private Texture[] iconTextures;
    private int world;
    /**
     * Index into previews and levels of the preview pressed in touchDown, or -1 when none is
     * pressed.
     */
    private int highlighted;
    /**
     * An index into levels, not a level id; it is -1 when the last release followed no valid
     * press.
     */
    public int pickedLevel;

    /**
     * Creates a LevelSelector with the given configuration.
     *
     * @param saveData  save data holding the per-level flags
     * @param levels    list of the levels to show as previews
     * @param world     the world; in world 4 levels are unlocked individually
     */
    public LevelSelector(GamePrefs saveData, ArrayList<MapEntry> levels, int world) {
        this.world = world;
        this.saveData = saveData;
        this.levels = levels;
        this.highlighted = -1;

        iconTextures = new Texture[4];
        iconTextures[1] = new Texture(Gdx.files.b("data/hmi_map_monkey_64.png"));
        iconTextures[2] = new Texture(Gdx.files.b("data/hmi_map_star_64.png"));

        this.lockSprite = new AnimatedSprite("data/hmi_lock_128.png", 128);

        previews = new AnimatedSprite[levels.size()];

        for (int i = 0; i < previews.length; i++) {
            MapEntry entry = levels.get(i);
            // Drops the last four characters of entry.data to form the preview name, so "abcd1234"
            // gives "abcd"; entry.data needs at least four characters.
            String textureName = entry.data.substring(0, entry.data.length() - 4);

            // The map409 preview uses a 512 frame size; render shifts it down by 370 to match.
            if (!textureName.equals("map409")) {
                previews[i] = new AnimatedSprite("data/maps/preview/" + textureName + ".png", 128);
            } else {
                previews[i] = new AnimatedSprite("data/maps/preview/" + textureName + ".png", 512);
            }
        }

        monkeyThresholds = new HashMap<Integer, Integer>();
        monkeyThresholds.put(199, 12);
        monkeyThresholds.put(299, 24);
        monkeyThresholds.put(399, 40);

        this.font = new TextRenderer(10);
        font.setColor(1f, 1f, 1f);
    }

    @Override
    public void render(com.badlogic.gdx.graphics.g2d.l batch) {
        for (int i = 0; i < levels.size(); i++) {
            // Six columns of 140-pixel cells. For example, i = 7 gives column 1 and row 1, so x =
            // 280 and y = 470 - 140 = 330.
            int x = (i % 6) * 140 + 140;
            int y = 330 + 140;
            y -= i / 6 * 140;

            previews[i].setPosition(x, y);

            // When save data is present, the lock check below overwrites this alpha.
            if (i == highlighted) {
                previews[i].setAlpha(0.4f);
            } else {
                previews[i].setAlpha(1f);
            }

            String hasMonkey = null;
            String hasStar = null;

            // Without save data, no badges are drawn and the previews keep only the highlight
            // alpha.
            if (saveData != null) {
                hasMonkey = saveData.getMapString(levels.get(i).id, "has_monkey");
                hasStar = saveData.getMapString(levels.get(i).id, "has_star");

                // Outside world 4, a level is open when its id is at most unlockedLevel. In world 4,
                // each level's "unlocked" flag decides.
                if (world != 4) {
                    if (levels.get(i).id > unlockedLevel) {
                        previews[i].setAlpha(0.15f);
                    } else {
                        previews[i].setAlpha(1f);
                    }
                } else {
                    String unlocked = saveData.getMapString(levels.get(i).id, "unlocked");

                    // A missing flag or "0" means locked. The touch handlers accept only "1", so
                    // any other value draws at full alpha but cannot be picked.
                    if (unlocked == null || unlocked.equals("0")) {
                        previews[i].setAlpha(0.15f);
                    } else {
                        previews[i].setAlpha(1f);
                    }
                }
            }

            if (levels.get(i).id != 409) {
                previews[i].draw(batch);
            } else {
                // setPosition runs every frame first, so this shift is applied once per frame and
                // does not build up.
                previews[i].moveBy(0, -370);
                previews[i].draw(batch);
            }

            int lvlId = levels.get(i).id;

            // isLocked reads saveData.getMonkeys(), so it needs non-null save data. The required
            // count is centred at x + 64, the middle of the 128-wide lock.
            if (isLocked(lvlId)) {
                lockSprite.setPosition(x, y);
                lockSprite.draw(batch);
                font.drawCentered(batch, String.valueOf(monkeyThresholds.get(lvlId)), x + 64, y + 48);
            }

            boolean showMonkey = (hasMonkey != null && hasMonkey.equals("1"));
            boolean showStar = (hasStar != null && hasStar.equals("1"));

            if (showMonkey) {
                // Resets the batch tint to opaque white before each badge, so no earlier tint
                // carries over.
                batch.a(1f, 1f, 1f, 1f);
                batch.a(iconTextures[1], x + 4, y + 78);
            }
            if (showStar) {
                batch.a(1f, 1f, 1f, 1f);
                batch.a(iconTextures[2], x + 76, y + 78);
            }
        }
    }

    /**
     * Returns true only for a gated id whose threshold is above the current monkey count. For
     * example, id 299 with 20 monkeys gives 20 < 24, so it is locked.
     */
    private boolean isLocked(int id) {
        boolean isLocked = false;

        if (monkeyThresholds.containsKey(id)) {
            int threshold = monkeyThresholds.get(id);

            if (saveData.getMonkeys() < threshold) {
                isLocked = true;
            }
        }

        return isLocked;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Every preview is tested without a break, so if previews overlap, the last one hit wins.
        // In world 4 the monkey threshold is not checked.
        for (int i = 0; i < previews.length; i++) {
            if (previews[i].containsPoint(x, y)) {
                if (world != 4) {
                    if (levels.get(i).id <= unlockedLevel && !isLocked(levels.get(i).id)) {
                        this.highlighted = i;
                        SoundManager.playSound("select");
                    } else {
                        SoundManager.playSound("fail");
                    }
                } else {
                    String unlocked = saveData.getMapString(levels.get(i).id, "unlocked");

                    if (unlocked != null && unlocked.equals("1")) {
                        this.highlighted = i;
                        SoundManager.playSound("select");
                    } else {
                        SoundManager.playSound("fail");
                    }
                }
            }
        }
        // Always returns false, so the event is never reported as consumed.
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        boolean picked = false;

        for (int i = 0; i < previews.length; i++) {
            if (previews[i].containsPoint(x, y)) {
                if (world != 4) {
                    if (levels.get(i).id <= unlockedLevel && !isLocked(levels.get(i).id)) {
                        picked = true;
                    }
                } else {
                    String unlocked = saveData.getMapString(levels.get(i).id, "unlocked");

                    if (unlocked != null && unlocked.equals("1")) {
                        picked = true;
                    }
                }
                // Stops at the first preview under the point, even when that level cannot be
                // played.
                break;
            }
        }

        // Runs whether or not the release hit anything. A valid press followed by a release
        // elsewhere still sets pickedLevel while the method returns false.
        pickedLevel = highlighted;
        highlighted = -1;

        return picked;
    }

    @Override
    public void dispose() {
        font.dispose();
        iconTextures[1].dispose();
        iconTextures[2].dispose();
    }
}
