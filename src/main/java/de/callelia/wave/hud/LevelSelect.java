/*
 * Lists 26 fixed level titles in columns of 13 and lets the player tap an unlocked title to start
 * or pause that level's music. A level unlocks when maxProgress reaches its coin requirement or
 * maxCoinStars reaches its star requirement. Locked titles are drawn faint, and tapping one plays
 * a fail sound. render and touchDown compute the same grid on their own, so a spacing change must
 * be made in both.
 */
package de.callelia.wave.hud;

import com.badlogic.gdx.graphics.g2d.l;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.game.TextRenderer;

import java.util.HashMap;

/**
 * Lists the levels and plays a preview of a level's background music.
 */
public final class LevelSelect implements TouchHandler {

	/**
	 * Only the four levels in requiredStars are checked against this value.
	 */
	public int maxCoinStars;
	/**
	 * Compared with the requiredCoins values; e.g. 105 unlocks exactly 007, 003, 006 and 008,
	 * whose requirements are 102 to 105.
	 */
	public int maxProgress;

	private TextRenderer font;
	private int left;
	private int top;

	/**
	 * Keyed by level id; render looks up a title here for each id in levelOrder.
	 */
	private static HashMap<String, String> levelNames = new HashMap<String, String>();
	/**
	 * Holds only the four 3xx levels, none of which appears in requiredCoins.
	 */
	private static HashMap<String, Integer> requiredStars = new HashMap<String, Integer>();
	private static HashMap<String, Integer> requiredCoins = new HashMap<String, Integer>();
	private static String[] levelOrder;

	static {
		levelNames.put("007", "Happy Anyway");
		levelNames.put("003", "Sunburst Bay");
		levelNames.put("006", "Crack Of Dawn");
		levelNames.put("008", "Paralachs Splashin");
		levelNames.put("004", "Taking A Break");
		levelNames.put("002", "Sunny Sonata");
		levelNames.put("005", "Gettin Wrecked");
		levelNames.put("190", "The Castle");
		levelNames.put("199", "Facing the Enemy");
		levelNames.put("102", "Untouchable Mirage");
		levelNames.put("107", "Sahara Calling");
		levelNames.put("105", "Ecstasy of Coins");
		levelNames.put("103", "Realm of Sand");
		levelNames.put("104", "Mummy Cave");
		levelNames.put("101", "Magic Sand");
		levelNames.put("204", "The Jungle Flip");
		levelNames.put("205", "Jungle Groove");
		levelNames.put("206", "Feeling Green");
		levelNames.put("208", "Flitty Jungle");
		levelNames.put("209", "Happy Jungle");
		levelNames.put("203", "Juggling Chase");
		levelNames.put("202", "Tropical Scare");
		levelNames.put("302", "Ticking Star Dust");
		levelNames.put("303", "Moonlight Fight");
		levelNames.put("304", "Milkyway Riot");
		levelNames.put("306", "Funny Space Days");

		requiredStars.put("302", 6);
		requiredStars.put("303", 6);
		requiredStars.put("304", 6);
		requiredStars.put("306", 6);

		requiredCoins.put("007", 102);
		requiredCoins.put("003", 103);
		requiredCoins.put("006", 104);
		requiredCoins.put("008", 105);
		requiredCoins.put("004", 107);
		requiredCoins.put("002", 109);
		requiredCoins.put("005", 110);
		requiredCoins.put("190", 201);
		requiredCoins.put("199", 201);
		requiredCoins.put("102", 202);
		requiredCoins.put("107", 203);
		requiredCoins.put("105", 204);
		requiredCoins.put("103", 206);
		requiredCoins.put("104", 208);
		requiredCoins.put("101", 209);
		requiredCoins.put("204", 302);
		requiredCoins.put("205", 303);
		requiredCoins.put("206", 304);
		requiredCoins.put("208", 305);
		requiredCoins.put("209", 305);
		requiredCoins.put("203", 309);
		requiredCoins.put("202", 316);

		// The size is 4 star levels plus 22 coin levels, so 26, which holds because each id is in
		// exactly one requirement map; indices 0 to 25 are all assigned below, and a new level
		// needs a slot here as well as an entry in one map.
		levelOrder = new String[requiredStars.size() + requiredCoins.size()];
		levelOrder[0] = "007";
		levelOrder[1] = "003";
		levelOrder[2] = "006";
		levelOrder[3] = "008";
		levelOrder[4] = "004";
		levelOrder[5] = "002";
		levelOrder[6] = "005";
		levelOrder[7] = "190";
		levelOrder[8] = "199";
		levelOrder[9] = "102";
		levelOrder[10] = "107";
		levelOrder[11] = "105";
		levelOrder[12] = "103";
		levelOrder[13] = "104";
		levelOrder[14] = "101";
		levelOrder[15] = "204";
		levelOrder[16] = "205";
		levelOrder[17] = "206";
		levelOrder[18] = "208";
		levelOrder[19] = "209";
		levelOrder[20] = "203";
		levelOrder[21] = "202";
		levelOrder[22] = "302";
		levelOrder[23] = "303";
		levelOrder[24] = "304";
		levelOrder[25] = "306";
	}

	/**
	 * maxCoinStars and maxProgress start at 0, which unlocks no level until the caller sets them.
	 */
	public LevelSelect(TextRenderer font, int top) {
		this.font = font;
		// Left edge of the first column; the second column starts 570 further right.
		left = 30;
		this.top = top;
	}

	/**
	 * Either requirement is enough, and containsKey guards each unboxing. Example: 302 has no coin
	 * entry, so it unlocks only once maxCoinStars >= 6, while 190 unlocks once maxProgress >= 201.
	 */
	private boolean isUnlocked(String level) {
		return (requiredCoins.containsKey(level) && maxProgress >= requiredCoins
				.get(level))
				|| (requiredStars.containsKey(level) && maxCoinStars >= requiredStars
						.get(level));
	}

	@Override
	public void render(l batch) {
		for (int i = 0; i < levelOrder.length; i++) {
			// The level whose track is playing is drawn reddish and the rest grey.
			if (SoundManager.isTrackPlaying(levelOrder[i])) {
				font.setColor(1, 0.2f, 0.2f);
			} else {
				font.setColor(0.6f, 0.6f, 0.6f);
			}

			// The alpha applies on top of the colour chosen above.
			if (isUnlocked(levelOrder[i])) {
				font.setAlpha(1);
			} else {
				font.setAlpha(0.2f);
			}

			// Index i goes to column i / 13 and row i % 13, counting down from top; e.g. i = 15
			// lands at x 600, y top - 100.
			font.drawText(batch, levelNames.get(levelOrder[i]), left + (i / 13)
					* 570, top - (i % 13) * 50);
		}
		// Restores opaque white so the next drawing with this font is not left tinted or faded.
		font.setColorAlpha(1, 1, 1, 1);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		for (int i = 0; i < levelOrder.length; i++) {
			// Same grid as render. The hit box is 400 wide from ix and covers the 38 units below
			// iy, with strict bounds, so a touch exactly on an edge misses.
			int ix = left + (i / 13) * 570;
			int iy = top - (i % 13) * 50;

			if (x > ix && x < ix + 400 && y > iy - 38 && y < iy) {
				if (isUnlocked(levelOrder[i])) {
					// A title that is not playing clears the current music and loops its own
					// track. Tapping the playing title pauses it.
					if (!SoundManager.isTrackPlaying(levelOrder[i])) {
						SoundManager.clearMusic();
						SoundManager.playMusicLoop(levelOrder[i]);
					} else {
						SoundManager.pauseMusic();
					}
				} else {
					SoundManager.playSound("fail");
				}
			}
		}
		// Returns false even when a title was hit.
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public void c() {
	}

}
