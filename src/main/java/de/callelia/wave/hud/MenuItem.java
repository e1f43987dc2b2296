/*
 * Touch-handling menu element with a settable text that can be hidden.
 */
package de.callelia.wave.hud;

public interface MenuItem extends TouchHandler {
	
	public void setText(String text);
	
	public String getText();
	
	public void hide();

}
