/*
 * Holds one font, picked by a scale code, and one layout object, and draws strings in three ways:
 * plain, with an offset shadow, or centered on an x coordinate. The color setters change the
 * font's color, which stays in effect for later draw calls until it is set again.
 */
package de.callelia.wave.game;

import com.badlogic.gdx.e_2;
import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.utils.Disposable;

public final class TextRenderer implements Disposable {
	c font = null;
	e layout = null;

	public TextRenderer(int scale) {
		// Only codes 4 and 8 through 12 assign a font; for any other code font stays null, and the
		// methods below use it without a check.
		if(scale == 8)
			font = new c(e_2.e.b("data/fnt/seymour_default28.fnt"),
					e_2.e.b("data/fnt/seymour_default28.png"), false);
		else if(scale == 9)
			font = new c(e_2.e.b("data/fnt/seymour_default30.fnt"),
					e_2.e.b("data/fnt/seymour_default30.png"), false);
		else if(scale == 10)
			font = new c(e_2.e.b("data/fnt/seymour_default32.fnt"),
					e_2.e.b("data/fnt/seymour_default32.png"), false);
		else if(scale == 11)
			font = new c(e_2.e.b("data/fnt/seymour_default36.fnt"),
					e_2.e.b("data/fnt/seymour_default36.png"), false);
		else if(scale == 12)
			font = new c(e_2.e.b("data/fnt/seymour_default42.fnt"),
					e_2.e.b("data/fnt/seymour_default42.png"), false);
		else if(scale == 4)
			font = new c(e_2.e.b("data/fnt/courier_small_green.fnt"),
					e_2.e.b("data/fnt/courier_small_green.png"), false);

		// Created for every scale code and reused by each drawCentered call.
		layout = new e();

	}
	
	public void drawText(l batch, String text, int x, int y) {
		font.a(batch, text, x, y);
	}
	
	public void drawTextWithShadow(l batch, String text, int x, int y) {
		// The current color components are saved so the text pass can restore them; otherwise the
		// text would keep the shadow's black at 0.7 alpha.
		float r = font.c.i.t;
		float g = font.c.i.u;
		float b = font.c.i.v;
		float a = font.c.i.w;
		
		// Draw shadow
		font.a(0, 0, 0, 0.7f);
		// The shadow is offset by +3 in x and -3 in y and drawn first, so the text drawn next lies
		// over it.
		font.a(batch, text, x + 3, y - 3);
		
		// Draw text
		font.a(r, g, b, a);
		drawText(batch, text, x, y);
	}
	
	public void drawCentered(l batch, String text, int x, int y) {
		// The whole string is measured, then drawing starts half of layout.b_3 to the left of x;
		// for example, b_3 of 120 at x 400 starts at 340.
		layout.a(font, text, 0, text.length(), font.c.i);
		font.a(batch, text, x - layout.b_3 / 2.0f, y);
	}
	
	/**
	 * Alpha is reset to 1 here, so an earlier setAlpha is lost.
	 */
	public void setColor(float r, float g, float b) {
		font.a(r, g, b, 1);
	}
	
	public void setColorAlpha(float r, float g, float b, float a) {
		font.a(r, g, b, a);
	}
	
	/**
	 * Keeps the current three color components and replaces only the fourth.
	 */
	public void setAlpha(float a) {
		font.a(
			font.c.i.t,
			font.c.i.u,
			font.c.i.v, a);
	}

	@Override
	public void dispose() {
		font.c();
	}
	
}
