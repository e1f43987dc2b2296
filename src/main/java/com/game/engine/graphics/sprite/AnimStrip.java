/*
 * Describes one animation: an inclusive frame index range, a time value and a looping flag, stored
 * under stripId by AnimatedSprite.addStrip.
 */
package com.game.engine.graphics.sprite;

public final class AnimStrip
{
	int stripId;
	int frameCount;
	float frameTime;
	int firstFrame;
	int lastFrame;
	boolean looping;

	public AnimStrip(int stripId, int first, int last, float time)
	{
		this(stripId, first, last, time, false);
	}
	
	public AnimStrip (int stripId, int first, int last, float time, boolean loop)
	{
		this.stripId         = stripId;
		this.firstFrame = first;
		this.lastFrame       = last;
		this.frameTime        = time;
		// Inclusive count: first 4 and last 7 give 4 frames.
		this.frameCount      = lastFrame - firstFrame + 1;
		looping         = loop;
	}
}
