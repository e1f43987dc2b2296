package de.callelia.wave.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;
import com.game.engine.graphics.Drawable;

import de.callelia.wave.GameMain;
import de.callelia.wave.core.GameScreen;
import de.callelia.wave.core.ShaderLibrary;
import de.callelia.wave.core.SpriteVertices;

import java.util.Random;

/**
 * Draws a scrolling strip of water columns as a deep-water quad, a fading surface line and a
 * textured surface.
 */
public final class WaterRenderer implements Drawable, Disposable {

	public WaveLayer layer;

	/** mesh */
	private Mesh lineMesh, surfaceMesh, gridMesh;

	/** content of vertex arrays */
	private float[] lineVerts, surfaceVerts, gridVerts;

	/** indices values as needed with vertex buffer */
	private short[] indices;

	private ShaderProgram shader;

	/** phase at which the surface wobble of a frame starts */
	public float time = 0.0f;

	public float waveOffset;

	/** packed vertex colors */
	private float fadeColor;
	private float lineColor;
	private float surfaceColor, backColor, deepColor;

	public int segmentWidth;

	/**
	 * the game screen whose camera draws the water
	 */
	private GameScreen screen;

	/**
	 * number of columns drawn
	 */
	public int segmentCount = 0;

	/**
	 * whole array containing information about all waves
	 */
	public Damped[] columns;

	/**
	 * array containing last milliseconds where splash was called for the
	 * corresponding index
	 */
	private long[] splashTimes;

	/**
	 * waterLevel: rest height of all columns
	 */
	public int waterLevel;

	/**
	 * the level moves by speed; a flood sinks it to minLevel, holds it there until riseDuration
	 * ms after riseStart, then lets it climb back to maxLevel
	 */
	public float speed;
	public int minLevel, maxLevel, riseDuration;
	public long riseStart, lastStepTime;

	/**
	 * total number of wave columns
	 */
	private int columnCount;

	public int viewSegmentCount;

	/**
	 * first column index to draw
	 */
	public int startIndex = 0, scrollIndex = 0;

	private Texture texture, dummyTexture;

	public long startTime;

	public long elapsedTime;

	public WaterRenderer(GameScreen mainGame, WaveLayer layer) {
		this.layer = layer;

		// 641 columns of width 24 cover 15384 world units; columnAt clamps positions beyond that
		// to the last column.
		columnCount = 641;
		segmentWidth = 24;
		this.waterLevel = 150;

		columns = new Damped[columnCount];
		splashTimes = new long[columnCount];

		fadeColor = Color.a(255, 255, 255, 0);
		lineColor = Color.a(0, 0, 255, 255);
		
		surfaceColor = Color.a(255, 255, 255, 255);
		backColor = Color.a(255, 255, 255, 255);
		deepColor = Color.a(25, 119, 102, 210);

		// Columns drawn per frame; for example, a world width of 800 gives 800 / 24 + 4 = 37.
		segmentCount = (mainGame.getWorldWidth() / segmentWidth) + 4;

		this.screen = mainGame;

		shader = ShaderLibrary.instance.spriteShader;

		surfaceMesh = new Mesh(false, (segmentCount + 2) * 2,
				(segmentCount + 2) * 2,
				new VertexAttribute(1, 3, "a_position"),
				new VertexAttribute(4, 4, "a_color"),
				new VertexAttribute(16, 2, "a_texCoord0")
				);

		lineMesh = new Mesh(false, (segmentCount + 2) * 2,
				(segmentCount + 2) * 2, new VertexAttribute(1, 3, "a_position"),
				new VertexAttribute(4, 4, "a_color"));

		gridMesh = new Mesh(false, 4, 4, new VertexAttribute(1, 3, "a_position"),
				new VertexAttribute(4, 4, "a_color"));

		for (int i = 0; i < columns.length; i++) {
			columns[i] = new Damped(waterLevel);
		}

		// Two vertices per segment: 6 floats each for the surface (12) and 4 each for the line
		// (8).
		surfaceVerts = new float[(segmentCount + 2) * 12];
		lineVerts = new float[(segmentCount + 2) * 8];
		gridVerts = new float[16];
		// Identity index list, i.e. index i holds i, shared by the line and surface meshes.
		indices = new short[segmentCount * 2 + 3];

		for (int i = 0; i < segmentCount * 2 + 3; i++) {
			indices[i] = (short) i;
		}

		leftDeltas = new float[columns.length];
		rightDeltas = new float[columns.length];

		if (GameMain.assetManager.c("data/water.png"))
			texture = GameMain.assetManager.a("data/water.png", Texture.class);
		else
			texture = new Texture("data/water.png");

		if (GameMain.assetManager.c("data/waterdummy.png"))
			dummyTexture = GameMain.assetManager.a("data/waterdummy.png",
					Texture.class);
		else
			dummyTexture = new Texture("data/waterdummy.png");
	}

	/**
	 * Sets the rest height of all columns; 0 selects the default of 150.
	 *
	 * @param level new water level
	 */
	public final void setWaterLevel(int level) {
		// Resets both target and current height, so the surface jumps to the new level with no
		// wave.
		if (level == 0)
			level = 150;
		this.waterLevel = level;

		for (int i = 0; i < columns.length; i++) {
			columns[i].target = level;
			columns[i].height = level;
		}
	}

	/**
	 * add a force to the water surface on a specific point. Use for splash
	 * effect. Ignored if the same column was splashed within the last 200 ms.
	 *
	 * @param index column index
	 * @param velocity downward velocity
	 */
	public final void splash(int index, float velocity) {
		if (index < 0 || index >= columns.length)
			return;
		// Splashes on one column less than 200 ms apart are dropped; splashTimes starts at 0, so a
		// column's first splash always passes.
		if (System.currentTimeMillis() - splashTimes[index] > 200) {
			columns[index].velocity = -velocity;
			splashTimes[index] = System.currentTimeMillis();
		}
	}

	/**
	 * return the column index that is at specific x-value, clamped to the
	 * column array
	 *
	 * @param x x-position
	 * @return column index
	 */
	public final int columnAt(int x) {
		// Integer division, so a negative x lands on column 0.
		return Math.max(0, Math.min(columns.length - 1, x / segmentWidth));
	}

	public float[] leftDeltas, rightDeltas;

	public int cameraX = 0, cameraY = 0;

	public int splashCounter = 0;
	
	public Random random = new Random();

	@Override
	public final void draw(l batch) {

		int segment;
		int vert;
		float phase = time;
		float lastPositionY = 0.0f;
		/*
		 * fill the vertex arrays for the drawn columns
		 */
		for (segment = startIndex + 1; segment < (startIndex + segmentCount + 1); segment++) {
			vert = segment - startIndex - 1;
			float segOffsetX = segment - 1;
			float segmentX = segOffsetX * segmentWidth;
			float positionY = columns[segment - 1].height;
			float posY = Math.abs(lastPositionY - positionY);
			float angleY = posY * 0.03f;
			// no slope correction without a previous height
			if (lastPositionY == 0)
				angleY = 0;

			// The phase grows by 0.4 per column from time, so changing time moves the ripple along
			// the surface.
			phase += 0.4f;
			// Using segment % 2 as the texture u value alternates 0 and 1 between neighbouring
			// columns.
			SpriteVertices.setVertex6(surfaceVerts, vert * 2, 0, segmentX,
					waterLevel - 140, backColor, segment % 2,
					1);
			float slope = MathUtils
					.a(phase)
					* 0.01f;
			SpriteVertices.setVertex6(surfaceVerts, vert * 2, 6, segmentX,
					positionY, surfaceColor, segment % 2,
					slope - angleY);

			/*
			 * Lines
			 */
			SpriteVertices.setVertex4(lineVerts, vert * 2, 0, segmentX,
					positionY, lineColor);
			SpriteVertices.setVertex4(
					lineVerts,
					vert * 2,
					4,

					segmentX,
					positionY - 20.0f,
					fadeColor);

			lastPositionY = positionY;
		}

		// The deep quad starts one column left of startIndex and spans segmentCount columns, from
		// y 0 to waterLevel - 140.
		int leftX = (startIndex - 1) * segmentWidth;
		int rightX = leftX + segmentCount * segmentWidth;
		SpriteVertices.setVertex4(gridVerts, 0, 0, leftX,
				waterLevel - 140, deepColor);
		SpriteVertices.setVertex4(gridVerts, 1, 0, leftX, 0, deepColor);
		SpriteVertices.setVertex4(gridVerts, 2, 0, rightX,
				waterLevel - 140, deepColor);
		SpriteVertices.setVertex4(gridVerts, 3, 0, rightX, 0, deepColor);

		shader.b();
		shader.a("u_projTrans",
				screen.getProjectionMatrix());
		// 3042: blending
		Gdx.b.a().glEnable(3042);

		shader.b("u_texture");

		// The grid is drawn with the dummy texture bound; the line and surface are drawn with the
		// water texture.
		dummyTexture.f();
		gridMesh.a(gridVerts);
		gridMesh.a(new short[] { 0, 1, 2, 3 });
		// 5: triangle strip
		gridMesh.a(shader, 5, 4);

		/*
		 * Lines
		 */
		texture.f();
		lineMesh.a(lineVerts);
		lineMesh.a(indices);
		lineMesh.a(shader, 5, segmentCount * 2);

		/*
		 * Surface
		 */
		surfaceMesh.a(surfaceVerts);
		surfaceMesh.a(indices);
		Gdx.b.a().glEnable(5890);
		surfaceMesh.a(shader, 5, segmentCount * 2);

		// Blending is switched off again before the shader ends, so later draws are unaffected.
		Gdx.b.a().glDisable(3042);

		ShaderProgram.d();
	}

	/** Clean up */
	@Override
	public void dispose() {
		surfaceMesh.c();
		lineMesh.c();
		gridMesh.c();
		if (!GameMain.assetManager.c("data/water.png"))
			texture.dispose();
		if (!GameMain.assetManager.c("data/waterdummy.png"))
			dummyTexture.dispose();
	}
}
