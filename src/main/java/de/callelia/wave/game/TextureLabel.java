/*
 * Builds a label from up to four texture parts placed side by side, each loaded from a path and
 * cut at the top by a given amount. The parts must be added with addPart until the count given to
 * the constructor is reached; render throws if any part is missing. Before drawing or hit testing,
 * the position is recomputed from align, x and offsetY.
 */
package de.callelia.wave.game;

import com.badlogic.gdx.e_2;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.n;

import de.callelia.wave.core.GameScreen;

public final class TextureLabel {
	private int addedParts;
	private n[] parts;
	private int[] partWidths;
	public int align = 0;		// 0 = left aligned, 1 = horizontally centered
	public short x = 0;
	public float offsetY = 0;
	/**
	 * Subtracted from the summed part widths in getTotalWidth, but not applied between parts when
	 * they are drawn.
	 */
	int gap = 0;
	public float alpha = 1f;

	private com.badlogic.gdx.math.Vector2 bounds = null;

	private GameScreen viewp = null;
	
	/**
	 * Running sum of texture.b() over the parts added so far.
	 */
	private int rawWidth;
	
	private int getTotalWidth() {
		return rawWidth - gap;
	}
	public TextureLabel(int numParts, GameScreen viewport) {
		addedParts = 0;

		// Accepts 1 to 4 parts.
		if(numParts <= 0 || numParts > 4)
			throw new RuntimeException("numParts out of range");

		if(viewport == null)
			throw new RuntimeException("viewp must not be null");

		this.viewp = viewport;

		parts = new n[numParts];
		partWidths = new int[numParts];

		bounds = new com.badlogic.gdx.math.Vector2();
	}

	public void addPart(String texturePath, int cropTop) {
		if(addedParts >= parts.length)
			throw new RuntimeException("Initialization calls do not match label parts");

		m texture = new m(e_2.e.b(texturePath));
		// The part starts at offset 0, cropTop and spans texture.b() by texture.d() minus cropTop;
		// for example, d() of 64 with cropTop 4 gives 60.
		n part = new n(texture, 0, cropTop, texture.b(), texture.d() - cropTop);

		parts[addedParts] = part;
		partWidths[addedParts] = texture.b();

		rawWidth += texture.b();
		
		addedParts ++;
	}

	private void updatePosition() {
		// A centered label starts at half the world width minus half the total width; for example,
		// 800 and 300 give bounds.x 250. Any other align value leaves bounds as they were.
		if(align == 0 ||
				align == 1) {
			if(align == 0) {
				bounds.x = x;
				bounds.y = offsetY;
			}
			else {
				// Horizontal centering
				bounds.x = viewp.getWorldWidth() / 2.0f - getTotalWidth() / 2.0f;
				bounds.y = offsetY;
			}
		}
	}

	public boolean hitTest(int x, int y) {
		// Recomputed here so changes to align, x or offsetY apply without a render in between.
		updatePosition();
		// The vertical extent uses parts[0].r alone. Low edges are inclusive and high edges
		// exclusive.
		return (y >= bounds.y && y < bounds.y + parts[0].r &&
			x >= bounds.x && x < bounds.x + getTotalWidth());
	}

	public void render(l batch) {
		if(parts.length != addedParts)
			throw new RuntimeException("TextureLabel parts not completely initialized");

		updatePosition();

		if(align == 0 ||
				align == 1) {
			int curPos = 0;
			// Only alpha is replaced while the parts are drawn. Afterwards it is set to 1, not to
			// its previous value.
			b color = batch.d();
			batch.a(color.t, color.u, color.v, alpha);
			for(int i = 0; i < parts.length; i++) {
				batch.a(parts[i], bounds.x + curPos, bounds.y);
				// Each part starts where the previous one ended.
				curPos += partWidths[i];
			}
			batch.a(color.t, color.u, color.v, 1);
		}
	}

}
