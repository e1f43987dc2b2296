/*
 * Loads a texture, cuts it into frames and plays registered strips of those frames through the
 * sprite field. The static assets field must be set before any instance is built, since init calls
 * it. addStrip builds each strip's frame array and playback object, setStrip and setStripOnce
 * choose the current one, and update sets c_3 on it from the looping and holding flags. draw and
 * drawInterpolated both call advance, which picks the frame from stateTime, applies offset and
 * flip, and moves on to the pending strip once a one-shot has run past its last frame.
 */
package com.game.engine.graphics.sprite;

import com.game.engine.graphics.Drawable;
import com.badlogic.gdx.a.e;
import com.badlogic.gdx.e_2;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.math.Vector2;

public class AnimatedSprite implements Drawable
{
	/**
	 * Every frame of the grid in row-major order (only one without a TileGrid); strip ranges index
	 * into this array.
	 */
	private n[] frames;
	private n defaultFrame;

	public short layer;

	protected k sprite;

	public Vector2 origin;
	public Vector2 position;
	public Vector2 velocity;

	public float halfSize;
	public float speed;
	private int size;
	public int offsetX, offsetY, facing, frameSize;
	public boolean offScreen;

	/**
	 * These three arrays hold 16 slots indexed by stripId, so a strip id outside 0 to 15 makes
	 * addStrip throw ArrayIndexOutOfBoundsException.
	 */
	private n[][]                    stripFrames;
	private com.badlogic.gdx.graphics.g2d.a[]     stripSprites;
	private AnimStrip[] strips;
	public int         currentStrip;

	private TileGrid info                   = null;
	private com.badlogic.gdx.graphics.g2d.a     currentSprite          = null;
	private float               stateTime               = 0;  
	private int                 frameIndex              = 0;
	/**
	 * True while a strip started by setStripOnce plays; pendingStrip names the strip that advance
	 * switches to afterwards.
	 */
	private boolean             holding                 = false;
	private int                 pendingStrip            = 0; 
	public boolean locked = false;

	public com.badlogic.gdx.graphics.b tint;
	
	public static e assets;

	public AnimatedSprite(String filename, int frameSize)
	{
		init(filename, frameSize);
	}

	public AnimatedSprite(String filename, int frameSize, TileGrid info)
	{
		// Assigned before init, which reads info to choose between a single frame and grid
		// slicing.
		this.info = info;
		init(filename, frameSize);
	}

	int hash;
	/**
	 * Returns the value fixed in init, so it never changes as the sprite moves or switches strips.
	 */
	@Override
	public int hashCode()
	{
		return hash;
	}

	private void init(String filename, int frameSize)
	{
		this.tint = new com.badlogic.gdx.graphics.b(1.0f, 1.0f, 1.0f, 1.0f);
		this.hash    = com.badlogic.gdx.math.c.a(0, 999999999);
		this.position    = new Vector2();
		this.origin      = new Vector2();
		this.velocity    = new Vector2();
		this.speed       = 1.0f;
		this.strips      = new AnimStrip[16];
		this.stripFrames = new n[16][];
		this.stripSprites = new com.badlogic.gdx.graphics.g2d.a[16];
		this.currentStrip = -1;
		this.sprite      = new k();
		this.frameSize   = frameSize;
		this.halfSize    = frameSize / 2.0f;

		m texture;
		// Reuses the texture when assets reports the filename; otherwise loads it directly and
		// prints a warning.
		if(assets.c(filename)) {
			texture = assets.a(filename, m.class);
		} else {
			texture = new m(e_2.e.b(filename));
			System.out.println("WARNING - Texture not memory managed: " + filename);
		}
		texture.b(m.a.Linear, m.a.Linear);

		n[] frames = null;
		if(this.info == null)
		{
			frames = new n[1];
			// Without a grid, the only frame is the frameSize square at the texture's top-left.
			frames[0] = new n(texture, 0, 0, frameSize, frameSize);
		}
		else
		{
			frames = buildFrames(texture, this.info);
		}
		this.defaultFrame = frames[0];
		this.frames = frames;
		this.size         = frameSize;
		this.facing      = 1;
		// currentStrip is still -1 here, so this call changes nothing.
		update();
		this.sprite.a(0.0f, 0.0f, (float)frameSize, (float)frameSize);
		this.sprite.d(halfSize, halfSize);
		this.layer = 1;
		this.offScreen = false;
	}

	/**
	 * Throws if the current id has no strip. For a one-shot it also resets stateTime, so the strip
	 * starts at its first frame; otherwise stateTime carries over.
	 */
	private void update()
	{
		if(this.currentStrip >= 0)
		{
			if(this.strips[this.currentStrip] == null)
				throw new RuntimeException("Strip id not found: "+this.currentStrip);
			this.currentSprite = this.stripSprites[this.currentStrip];

			AnimStrip strip = this.strips[this.currentStrip];
			if(!this.holding)
			{
				if(strip.looping)
					this.currentSprite.c_3 = com.badlogic.gdx.graphics.g2d.a.a_2.d;
				else
					this.currentSprite.c_3 = com.badlogic.gdx.graphics.g2d.a.a_2.c;
			}
			else
			{
				if(strip.looping)
					this.currentSprite.c_3 = com.badlogic.gdx.graphics.g2d.a.a_2.b;
				else
					this.currentSprite.c_3 = com.badlogic.gdx.graphics.g2d.a.a_2.a;
				this.stateTime = 0.0f;
			}
		}
	}

	/**
	 * Copies frames[first..last] into the strip's own array: first 4, last 7 fill slots 0 to 3
	 * with frames 4 to 7. Re-adding an id replaces it.
	 */
	public final void addStrip(AnimStrip strip)
	{
		int id = strip.stripId;
		this.strips[id] = strip;
		this.stripFrames[id] = new n[strip.frameCount];
		for(int frame = strip.firstFrame; frame <= strip.lastFrame; frame++)
		{
			this.stripFrames[id][frame-strip.firstFrame] = this.frames[frame];
		}
		this.stripSprites[id] = new com.badlogic.gdx.graphics.g2d.a(strip.frameTime, this.stripFrames[id]);
	}

	/**
	 * Same id returns before the lock is checked. An unregistered id keeps the current strip, but
	 * update still runs.
	 */
	public final void setStrip(int stripId)
	{
		if(stripId == this.currentStrip) return;
		if(!locked)
		{
			if(this.strips[stripId] != null)
				this.currentStrip = stripId;
			update();
		}
	}

	public final void setStripOnce(int stripId, int nextId)
	{
		if(!locked)
		{
			this.holding = true;
			this.pendingStrip = nextId;
			// Already on this strip, setStrip returns early; restart it here.
			if(stripId == this.currentStrip)
				update();
			setStrip(stripId);
		}
	}

	private n[] buildFrames(m texture, TileGrid info)
	{
		// Flattens regions[r][c] row-major: with 4 columns, row 1, column 2 lands at index 6.
		n[][] regions = n.a(texture, info.tileSize, info.tileSize);
		n[] frames = new n[info.rows * info.columns];
		for(int r=0; r<info.rows; r++)
			for(int c=0; c<info.columns; c++)
				frames[(info.columns*r) + c] = new n(regions[r][c], 0, 0, this.frameSize, this.frameSize);


		return frames;
	}

	public int getSize()
	{
		return this.frameSize;
	}

	public final void setAlpha(float alpha)
	{
		com.badlogic.gdx.graphics.b color = this.sprite.g();
		this.sprite.b(color.t, color.u, color.v, alpha);
	}

	public final float getAlpha()
	{
		return this.sprite.g().w;
	}

	/**
	 * Lowers alpha by 0.01 per call; 100 calls take it from 1.0 to 0.
	 */
	public final void fadeOut()
	{
		com.badlogic.gdx.graphics.b color = this.sprite.g();
		this.sprite.b(color.t, color.u, color.v, color.w + -0.01f);
	}

	public final void setColor(float r, float g, float b)
	{
		com.badlogic.gdx.graphics.b color = this.sprite.g();
		this.sprite.b(r, g, b, color.w);
	}

	public final com.badlogic.gdx.graphics.b getColor()
	{
		return this.sprite.g();
	}

	/**
	 * position holds the centre and origin the corner, halfSize apart: frameSize 32 and
	 * setCenter(100, 50) give origin (84, 34).
	 */
	public final void setCenter(float x, float y)
	{
		float x2 = x-this.halfSize;
		float y2 = y-this.halfSize;
		this.position.x = x;
		this.position.y = y;
		this.origin.x = x2;
		this.origin.y = y2;
		this.sprite.b(x2, y2);
	}

	public final void setPosition(float x, float y)
	{
		this.origin.x = x;
		this.origin.y = y;
		this.position.x = (x+this.halfSize);
		this.position.y = (y+this.halfSize);
		this.sprite.b(x, y);
	}

	/**
	 * Offsets from origin, so the centre moves by the same amount.
	 */
	public final void moveBy(int x, int y)
	{
		this.setPosition(this.origin.x+x,
				this.origin.y+y);
	}

	public final void setScale(float scale)
	{
		this.sprite.a(scale);
	}

	public final void growScale()
	{
		this.sprite.a(this.sprite.e + 0.01f);
	}

	public final float getScale()
	{
		return this.sprite.e;
	}

	/**
	 * Resets e to 1 before setting f, and raises the same flag g that setAngle sets.
	 */
	public final void setScaleY(float scaleY)
	{
		this.sprite.e = 1.0f;
		this.sprite.f = scaleY;
		this.sprite.g = true;
	}

	public final void setAngle(float degrees)
	{
		this.sprite.d = degrees;
		this.sprite.g = true;
	}

	public final void setPivot(float x, float y)
	{
		this.sprite.d(x, y);
	}

	public final float getAngle()
	{
		return this.sprite.d;
	}

	/**
	 * Inclusive test against origin and frameSize alone; scale and angle are not read. Origin (84,
	 * 34) and size 32 accept x from 84 to 116.
	 */
	public final boolean containsPoint(int x, int y)
	{
		return (x >= this.origin.x) && 
		(x <= (this.origin.x + this.frameSize)) && 
		(y >= this.origin.y) && 
		(y <= (this.origin.y + this.frameSize));
	}

	private void advance()
	{
		// stateTime keeps growing even when no strip is selected.
		this.stateTime += e_2.b.d();
		if(this.currentStrip != -1){

			com.badlogic.gdx.graphics.g2d.a spr = this.currentSprite;
			int index = spr.a(this.stateTime);

			n frame = spr.a_3[index];
			this.frameIndex = this.currentSprite.a(this.stateTime);

			sprite.a(frame);
		}
		else {
			sprite.a(defaultFrame);
		}
		// Applied only when either offset is positive.
		if(this.offsetX > 0 || this.offsetY > 0)
		{
			this.sprite.b((float)(this.sprite.i()+this.offsetX)/this.sprite.l.d());
			this.sprite.a(this.frameSize-this.offsetY, this.frameSize-this.offsetX);
		}
		if(this.facing == -1)
			sprite.a(true, false);

		// once a one-shot strip has played past its last frame, switch to the pending strip
		if(this.holding)
		{
			com.badlogic.gdx.graphics.g2d.a s = this.currentSprite;
			// Integer quotient of stateTime by s.b: with a_3 of length 4 and s.b 0.1, stateTime
			// 0.41 gives 4, past last index 3, so the switch happens.
			int i = (int)(this.stateTime / s.b);
			if(s.a_3.length - 1 < i)
			{
				this.holding = false;
				int nextStrip = this.pendingStrip;
				this.pendingStrip = -1;
				// holding is cleared first, so a locked sprite stays on the finished strip instead
				// of retrying each frame.
				setStrip(nextStrip);
			}
		}
	}
	
	@Override
	public void draw(l batch)
	{
		this.advance();
		this.sprite.a(batch);
	}

	/**
	 * Draws at a blend of previousPosition (i = 0) and position (i = 1), then restores the true
	 * centre; i 0.25 between x 0 and 100 draws at 25.
	 */
	public void drawInterpolated(l batch, double i, Vector2 previousPosition, float moveAngle)
	{
		this.advance();
		double rI = (1.0d - i);
		float angle = this.sprite.d;
		float centerX = this.position.x;
		float centerY = this.position.y;
		float x = (float)(this.position.x * i + previousPosition.x * rI);
		float y = (float)(this.position.y * i + previousPosition.y * rI);
		this.setCenter(x, y);
		this.setAngle(angle);
		this.sprite.a(batch);
		this.setCenter(centerX, centerY);
		this.setAngle(angle);
	}
}
