/*
 * Callback given the menu item that was clicked, so one handler can serve many items.
 */
package de.callelia.wave.hud;

public interface ClickHandler {

	public void onClick(MenuItem item);
	
}
