/*
 * On click, reads the item's text as a row index and builds a GET request for that level's number
 * under the server's /map/ path. It then passes the request with the level list to e_2.f.a and
 * hides the item.
 */
package de.callelia.wave.menu;

import com.badlogic.gdx.e_2;
import com.badlogic.gdx.j;

import de.callelia.wave.GameMain;
import de.callelia.wave.hud.ClickHandler;
import de.callelia.wave.hud.MenuItem;
import de.callelia.wave.scene.api.LevelSet;

public class DownloadClickHandler implements ClickHandler {
	
	final MapDownloadScreen screen;

	public DownloadClickHandler(final MapDownloadScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(MenuItem item) {
		LevelSet levelList = GameMain.levelList;
		// The text must be a decimal row index into levelList.levels: other text makes parseInt
		// throw, and a row out of range makes get throw.
		int row = Integer.parseInt(item.getText());
			
		j.a request = new j.a("GET");
		request.b = GameMain.server() + "/map/" + levelList.levels.get(row).number;
		// the level list handles the response
		e_2.f.a(request, levelList);
		item.hide();
	}
}
