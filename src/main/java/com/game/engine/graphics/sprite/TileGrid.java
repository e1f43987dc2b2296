package com.game.engine.graphics.sprite;

/**
 * Layout of a sheet of square tiles; the constructor takes columns before rows.
 */
public final class TileGrid
{
	int rows;
	int columns;
	int tileSize;
	
	public TileGrid(int columns, int rows, int tileSize)
	{
		this.columns = columns;
		this.rows = rows;
		this.tileSize = tileSize;
	}
}
