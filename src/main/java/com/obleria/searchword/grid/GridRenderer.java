/*
 * Draws translucent, round-capped strokes over grid cells to mark words, converting cell indices
 * to pixels with origin and cellSize. drawPuzzle clears the canvas, then draws each found
 * placement from its start to its cursor through drawSegment. drawSegment routes to drawLowQuality
 * when quality is "LOW" and to drawHighlight otherwise. Both variants shift coordinates that
 * differ half a cell and add offsets for a single letter, a row, a column or a diagonal. When save
 * is set they remember the pixel endpoints, and a segment outside those cases redraws that
 * remembered line.
 */
package com.obleria.searchword.grid;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

public class GridRenderer {
	private float origin;
	private float cellSize;
	/**
	 * Exactly "LOW" picks drawLowQuality and any other value picks drawHighlight; it starts null,
	 * so setQuality must run before the first segment is drawn.
	 */
	private String quality;
	
	public void drawPuzzle(Puzzle puzzle, Canvas canvas, Paint paint) {
		// Clearing the whole canvas first means each call shows only the words currently marked
		// found, with no strokes left from earlier calls.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		for (WordPlacement placedWord : puzzle.getWordGrid().getPlacedWords()) {
			if (placedWord.isFound()) {
				// The paint takes the word's color. The alpha is overridden later
				// in drawSegment.
				paint.setColor(placedWord.getColor());
				drawSegment(placedWord.getStartX(),
							 placedWord.getStartY(),
							 placedWord.getCursorX(),
							 placedWord.getCursorY(),
							 canvas, paint, false);
			}
		}
	}
	
	public void setOrigin(float origin) {
		this.origin = origin;
	}
	
	public float getCellSize() {
		return cellSize;
	}
	
	public void setCellSize(float cellSize) {
		this.cellSize = cellSize;
	}
	
	public float toCellIndex(float pixel) {
		// Maps a pixel back to the cell it falls in; for example origin 10, cell size 40 and pixel
		// 95 give floor(85 / 40) = 2.
		return (float) Math.floor((pixel - origin) / cellSize);
	}
	
	public float toPixel(float index, float offset) {
		// With cell size 40 and origin 10, index 2.5 and offset 24 give 100 + 24 + 10 = 134
		// pixels, so an index ending in .5 lands mid-cell before the offset.
		return index * cellSize + offset + origin;
	}
	
	/**
	 * Pixel endpoints of the last segment drawn with save set; a segment that is not in a row,
	 * column or diagonal redraws these instead.
	 */
	private float lastStartX = 0;
	private float lastStartY = 0;
	private float lastEndX = 0;
	private float lastEndY = 0;
	
	public void drawSegment(float ax, float ay, float bx, float by, Canvas canvas, Paint paint, boolean save) {
		if (quality.equals("LOW")) {
			drawLowQuality(ax, ay, bx, by, canvas, paint, save);
		}
		else {
			drawHighlight(ax, ay, bx, by, canvas, paint, save);
		}
	}
	
	public void drawHighlight(float ax, float ay, float bx, float by, Canvas canvas, Paint paint, boolean save) {
		float offsetX = 0;
		float offsetY = 0;
		float endOffsetX = 0;
		float endOffsetY = 0;
		
		// Only one of the two tests can pass, since adding 0.5 to both keeps their order, so
		// differing x indices each move half a cell once while equal ones stay unchanged.
		if (ax > bx) {
			ax += 0.5f;
			bx += 0.5f;
		}
		if (bx > ax) {
			ax += 0.5f;
			bx += 0.5f;
		}
		
		if (ay > by) {
			ay += 0.5f;
			by += 0.5f;
		}
		if (by > ay) {
			ay += 0.5f;
			by += 0.5f;
		}
		
		// Both points coincide here; bx is pushed half a cell so the round-capped stroke still has
		// some length.
		if (ax == bx && ay == by) {
			// single letter word
			bx += 0.5f;
			float p = 0.6f;
			float q = 0;
			float z = 0.425f;
			offsetX = q*cellSize;
			offsetY = p*cellSize;
			endOffsetY = p*cellSize;
			offsetX += z*cellSize;
			endOffsetX = 0;
			
		}
		else if (ay == by) {
			float p = 0.6f;
			float q = 0;
			offsetY = p*cellSize;
			endOffsetY = p*cellSize;
			offsetX = q*cellSize;
			endOffsetX = 0;
		}
		else if (ax == bx) {
			
			float p = 0.2f;
			float z = 0.45f;
			float q = 0;

			endOffsetY = p*cellSize;
			offsetX = z*cellSize;
			endOffsetX = q*cellSize + z*cellSize;
		}
		else if (Math.abs(by-ay) == Math.abs(bx-ax)) {
			
			float p = 0.1f;
			
			offsetY = p*cellSize;
			endOffsetY = p*cellSize;
			offsetX = -p*cellSize;
			endOffsetX = -p*cellSize;
			
		}
		else {
			ax = 0;
			ay = 0;
			bx = 0;
			by = 0;
		}		
		
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setAlpha(140);
		
		// The unaligned branch above zeroes all four values, which routes it to the else branch
		// below.
		if (ax != 0|| ay != 0 || bx != 0 || by != 0) {
			float X1 = toPixel(ax, offsetX);
			float Y1 = toPixel(ay, offsetY);
			float X2 = toPixel(bx, endOffsetX);
			float Y2 = toPixel(by, endOffsetY);
			
			canvas.drawLine(X1, Y1, X2, Y2, paint);
			
			if (save) {
				lastStartX = X1;
				lastStartY = Y1;
				lastEndX = X2;
				lastEndY = Y2;
			}
		}
		else {
			canvas.drawLine(lastStartX, lastStartY, lastEndX, lastEndY, paint);
		}
	}
	
	/**
	 * Same three tests the drawing methods use to pick a branch: same row, same column, or equal
	 * absolute steps on both axes for a 45-degree diagonal.
	 */
	public boolean isAligned(float ax, float ay, float bx, float by) {
		return (ay == by || ax == bx || (Math.abs(by - ay) == Math.abs(bx - ax)));
    }
	
	public void setQuality(String quality) {
		this.quality = quality;
	}
	
	/**
	 * Same flow as drawHighlight, with smaller and partly negative offsets in each case.
	 */
	public void drawLowQuality(float ax, float ay, float bx, float by, Canvas canvas, Paint paint, boolean save) {
		float offsetX = 0;
		float offsetY = 0;
		float endOffsetX = 0;
		float endOffsetY = 0;
		
		if (ax > bx) {
			ax += 0.5f;
			bx += 0.5f;
		}
		if (bx > ax) {
			ax += 0.5f;
			bx += 0.5f;
		}
		
		if (ay > by) {
			ay += 0.5f;
			by += 0.5f;
		}
		if (by > ay) {
			ay += 0.5f;
			by += 0.5f;
		}
		
		if (ax == bx && ay == by) {
			// single letter word
			bx += 0.5f;
			float p = 0.4f;
			float q = 0;
			float z = 0.35f;
			offsetX = q*cellSize;
			offsetY = p*cellSize;
			endOffsetY = p*cellSize;
			offsetX += z*cellSize;
			endOffsetX = 0;
		}
		else if (ay == by) {
			// horizontal word
			float p = 0.4f;
			float q = -0.1f;
			offsetY = p*cellSize;
			endOffsetY = p*cellSize;
			offsetX = q*cellSize;
			endOffsetX = 0;
		}
		else if (ax == bx) {
			// vertical word
			float p = -0.15f;
			float z = 0.35f;
			float q = 0;

			offsetY = p*cellSize;
			offsetX = z*cellSize;
			endOffsetX = q*cellSize + z*cellSize;
		}
		else if (Math.abs(by-ay) == Math.abs(bx-ax)) {
			// diagonal word
			float p = -0.15f;
			
			offsetX = p*cellSize;
			endOffsetX = p*cellSize;
		}
		else {
			ax = 0;
			ay = 0;
			bx = 0;
			by = 0;
		}		
		
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setAlpha(140);
		
		if (ax != 0|| ay != 0 || bx != 0 || by != 0) {
			float X1 = toPixel(ax, offsetX);
			float Y1 = toPixel(ay, offsetY);
			float X2 = toPixel(bx, endOffsetX);
			float Y2 = toPixel(by, endOffsetY);
			
			canvas.drawLine(X1, Y1, X2, Y2, paint);
			
			if (save) {
				lastStartX = X1;
				lastStartY = Y1;
				lastEndX = X2;
				lastEndY = Y2;
			}
		}
		else {
			canvas.drawLine(lastStartX, lastStartY, lastEndX, lastEndY, paint);
		}
	}
}
