/*
 * Base for click handlers that carry the row index they were created for.
 */
package de.callelia.wave.menu;

import de.callelia.wave.hud.ClickHandler;

public abstract class IndexedClickHandler implements ClickHandler {
	protected int index;

	public IndexedClickHandler(int index) {
		this.index = index;
	}

}
