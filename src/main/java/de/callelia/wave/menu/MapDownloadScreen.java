/*
 * Renders the map download page: two header lines, then either the level list or a
 * connection-failure line. When GameMain.levelList holds levels, it draws column headings, one
 * title per level on the rows given by rowY, and both button groups over them. Touches go to
 * downloadButtons before playButtons, whether or not those groups are drawn, and both touch
 * methods return false. The font is created in the constructor and disposed in c.
 */
package de.callelia.wave.menu;

import com.badlogic.gdx.graphics.g2d.l;

import de.callelia.wave.GameMain;
import de.callelia.wave.core.GameScreen;
import de.callelia.wave.game.TextRenderer;
import de.callelia.wave.hud.HudGroup;
import de.callelia.wave.hud.TouchHandler;
import de.callelia.wave.scene.api.LevelInfo;
import de.callelia.wave.scene.api.LevelObject;

/**
 * Allows to download additional maps.
 */
public class MapDownloadScreen implements com.badlogic.gdx.utils.d, TouchHandler,
		LevelObject {

	/**
	 * screen, downloadButtons and playButtons must all be assigned before the first touch or render call.
	 */
	public GameScreen screen;
	private TextRenderer font;

	public HudGroup downloadButtons;
	public HudGroup playButtons;

	public FileSelectListener listener;

	public boolean buttonsBuilt = false;

	public MapDownloadScreen() {
		font = new TextRenderer(8);
	}

	/**
	 * Both groups receive every event, and neither group's result is used.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		downloadButtons.touchDown(x, y, pointer, button);
		playButtons.touchDown(x, y, pointer, button);
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		downloadButtons.touchUp(x, y, pointer, button);
		playButtons.touchUp(x, y, pointer, button);
		return false;
	}

	@Override
	public void render(l batch) {
		font.setColor(1, 1, 1);

		// Header lines sit 30 and 60 below the top, and the column headings at y - 90, which is
		// 120 below the top.
		int y = screen.getWorldHeight() - 30;
		font.drawTextWithShadow(batch, "Download additional Maps! :)", 30, y);
		font.drawTextWithShadow(batch,
				"Collect 100 Coins in each Map as fast as you can!", 30,
				y - 30);

		// A null or empty level list shows only the connection message, and downloadButtons and playButtons are
		// not drawn.
		if (GameMain.levelList != null && GameMain.levelList.levels.size() > 0) {
			font.setColor(0.6f, 0.6f, 0.6f);
			font.drawTextWithShadow(batch, "Title", 30, y - 90);
			font.drawTextWithShadow(batch, "Best Time", 700, y - 90);

			font.setColor(1, 1, 1);
			// Titles are drawn at x 30 on the rows from rowY; "Best Time" is a heading at x 700.
			for (int i = 0; i < GameMain.levelList.levels.size(); i++) {
				LevelInfo level = GameMain.levelList.getLevel(i);
				font.drawTextWithShadow(batch, level.name, 30, rowY(i));
			}

			downloadButtons.render(batch);
			playButtons.render(batch);
		} else {
			font.drawTextWithShadow(batch,
					"Connection to Server could not be established :(", 30,
					rowY(0));
		}
	}

	@Override
	public void c() {
		font.dispose();
	}

	/**
	 * Rows start 180 below the top and step 70 downward; e.g. with a world height of 720, row 0 is
	 * at 540 and row 2 at 400.
	 */
	public int rowY(int i) {
		return screen.getWorldHeight() - 180 - i * 70;
	}

}
