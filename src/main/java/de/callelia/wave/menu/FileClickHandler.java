/*
 * On click, turns the item's text, a map number, into a file name and passes it to the screen's
 * listener. Nothing happens while no listener is set.
 */
package de.callelia.wave.menu;

import de.callelia.wave.hud.ClickHandler;
import de.callelia.wave.hud.MenuItem;

public class FileClickHandler implements ClickHandler {

	final MapDownloadScreen screen;

	public FileClickHandler(final MapDownloadScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(MenuItem item) {
		if (screen.listener != null) {
			int number = Integer.parseInt(item.getText());
			// Leading zeros are lost in parsing; e.g. text "007" gives "map7.txt".
			screen.listener.onFileSelected("map" + number + ".txt");
		}
	}

}
