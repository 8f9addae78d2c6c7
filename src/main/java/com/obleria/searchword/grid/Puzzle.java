package com.obleria.searchword.grid;

import java.util.ArrayList;

/**
 * The board in play: a square WordGrid of size x size cells and the way its word list shows.
 * Mode 0 lists the words and marks those that start with the letters being dragged, 1 lists them
 * plainly, 2 lists their masks (first letter and '_') and 3 hides the list.
 */
public class Puzzle {
	private WordGrid wordGrid;
	private int size;
	private int mode;

	public Puzzle(WordGrid grid, int size, int mode) {
		this.wordGrid = grid;
		this.size = size;
		this.mode = mode;
	}

	public WordGrid getWordGrid() {
		return wordGrid;
	}

	/**
	 * The letters the GridView shows, row-major: cell (x, y) is at y * size + x.
	 */
	public String[] getLetters() {
		return wordGrid.getCells();
	}

	public int getSize() {
		return size;
	}

	public ArrayList<WordPlacement> getPlacements() {
		return wordGrid.getPlacedWords();
	}

	public int getMode() {
		return mode;
	}

	/**
	 * The letters from cell (x1, y1) to cell (x2, y2), both included, x being the column and y
	 * the row. The line may run in any of the eight directions, e.g. from (3,3) to (1,1) reads the
	 * diagonal up and to the left. Cells off the board end the reading.
	 */
	public String selectWord(int x1, int y1, int x2, int y2) {
		String[] cells = getLetters();
		int stepX = Integer.signum(x2 - x1);
		int stepY = Integer.signum(y2 - y1);
		int steps = Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
		StringBuilder letters = new StringBuilder();
		int x = x1;
		int y = y1;
		for (int i = 0; i <= steps; i++) {
			if (x < 0 || y < 0 || x >= size || y >= size) {
				break;
			}
			letters.append(cells[y * size + x]);
			x += stepX;
			y += stepY;
		}
		return letters.toString();
	}
}
