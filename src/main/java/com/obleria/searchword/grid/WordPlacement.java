/*
 * Holds one word placed on the grid with its start cell, cursor cell, direction, color, found
 * flag, rank and length bounds. Direction is one of eight constants: computeDirection derives it
 * from start and cursor, and stepCursorBack recomputes it before moving the cursor one cell toward
 * the start. moveToEnd uses the stored value to put the cursor on the last letter.
 * fillFromDatabase turns the word into a LIKE pattern and hands this object to
 * WordDatabase.loadWord, which replaces the word and narrows the length bounds. Instances sort by
 * word text.
 */
package com.obleria.searchword.grid;

import com.obleria.searchword.util.WordDatabase;

public class WordPlacement implements Comparable {

	@Override
	public int compareTo(Object arg0) {
		// Orders by word text with String.compareTo, so sorting is case-sensitive; the cast throws
		// if the argument is not a WordPlacement.
		return compareByWord((WordPlacement)arg0);
	}
	
	public WordPlacement() {
	}
	
	public WordPlacement(int minLength, int maxLength) {
		this.minLength = minLength;
		this.maxLength = maxLength;
	}
	
	/**
	 * Copies every field, including direction, so the copy can move its cursor without touching
	 * the original.
	 */
	public WordPlacement(WordPlacement other) {
        this.minLength = other.getMinLength();
        this.maxLength = other.getMaxLength();
		this.word = other.getWord();
		this.found = other.isFound();
		this.rank = other.getRank();
		this.startX = other.getStartX();
		this.startY = other.getStartY();
		this.cursorX = other.getCursorX();
		this.cursorY = other.getCursorY();
		this.color = other.getColor();
		this.direction = other.getDirection();
	}
	
	// Steps the cursor one cell back toward the start
	public void stepCursorBack () {
		// The direction is recomputed from the current cursor first; when the cursor already sits
		// on the start this yields LEFT, so the cursor moves one cell right.
		computeDirection();
		switch (direction) {
			case LEFT:
				cursorX++;
				break;
			case RIGHT:
				cursorX--;
				break;
			case UPWARD:
				cursorY++;
				break;
			case DOWNWARD:
				cursorY--;
				break;
			case UPWARD_LEFT:
				cursorX++;
				cursorY++;
				break;
			case UPWARD_RIGHT:
				cursorX--;
				cursorY++;
				break;
			case DOWNWARD_LEFT:
				cursorX++;
				cursorY--;
				break;
			case DOWNWARD_RIGHT:
				cursorX--;
				cursorY--;
				break;
		}
	}
	
	/**
	 * Uses the stored direction rather than recomputing it: start (2,3), RIGHT and a three-letter
	 * word leave the cursor at (4,3); with direction still -1 or an empty word the cursor stays on
	 * the start.
	 */
	public void moveToEnd () {
		cursorX = startX;
		cursorY = startY;
		for (int index = 1; index <= word.length()-1; index++) {
			switch (direction) {
				case LEFT:
					cursorX--;
					break;
				case RIGHT:
					cursorX++;
					break;
				case UPWARD:
					cursorY--;
					break;
				case DOWNWARD:
					cursorY++;
					break;
				case UPWARD_LEFT:
					cursorX--;
					cursorY--;
					break;
				case UPWARD_RIGHT:
					cursorX++;
					cursorY--;
					break;
				case DOWNWARD_LEFT:
					cursorX--;
					cursorY++;
					break;
				case DOWNWARD_RIGHT:
					cursorX++;
					cursorY++;
					break;
			}
		}
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getStartX() {
		return startX;
	}

	public void setStartX(int startX) {
		this.startX = startX;
	}

	public int getStartY() {
		return startY;
	}

	public void setStartY(int startY) {
		this.startY = startY;
	}

	public int getCursorX() {
		return cursorX;
	}

	public void setCursorX(int cursorX) {
		this.cursorX = cursorX;
	}

	public int getCursorY() {
		return cursorY;
	}

	public void setCursorY(int cursorY) {
		this.cursorY = cursorY;
	}

	public int compareByWord(WordPlacement w2) {
		return this.getWord().compareTo(w2.getWord());
	}
	
	public int getMinLength() {
		return minLength;
	}

	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}
	
	public int getMaxLength() {
		return maxLength;
	}
	
	/**
	 * Only ever lowers the bound, so a larger argument is ignored.
	 */
	public void limitMaxLength(int maxLength) {
		if (maxLength < this.maxLength) {
			this.maxLength = maxLength;
		}
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}
	
	/**
	 * On success the database call replaces the pattern with the matched word; on failure the
	 * pattern stays in word.
	 */
	public boolean fillFromDatabase(WordDatabase database) {
		toLikePattern();
		return database.loadWord(this);
	}

	public boolean isFound() {
		return found;
	}

	public void setFound(boolean found) {
		this.found = found;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
	
	public void computeDirection() {
		// Y grows downward here, and the row and column tests come first; any other offset is
		// classed as a diagonal by the signs of the differences alone, without checking that the
		// steps are equal.
		if (startY == cursorY) {
			if (startX < cursorX) {
				direction = RIGHT;
			}
			else {
				direction = LEFT;
			}
		}
		else if (startX == cursorX) {
			if (startY < cursorY) {
				direction = DOWNWARD;
			}
			else {
				direction = UPWARD;
			}
		}
		else if (startX < cursorX) {
			if (startY < cursorY) {
				direction = DOWNWARD_RIGHT;
			}
			else {
				direction = UPWARD_RIGHT;
			}
		}
		else if (startY < cursorY) {
			direction = DOWNWARD_LEFT;
		}
		else {
			direction = UPWARD_LEFT;
		}
	}
	
	private void toLikePattern() {
		// Remove trailing underscores
		while (word.length() > 0) {
			if (word.substring(word.length() - 1).equals("_")) {
				word = word.substring(0, word.length() - 1);
			}
			else {
				break;
			}
		}
		word += "%";
	}

	private int minLength = 0;
	private int maxLength = 0;
	private String word = "";
	private boolean found = false;
	private int rank = 0;
	
	private int startX = 0;
	private int startY = 0;
	private int cursorX = 0;
	private int cursorY = 0;
	private int color;
	
	// Direction from the start cell toward the cursor cell
	private int direction = -1;
	/**
	 * Each constant and the one 4 above it name opposite directions: RIGHT and LEFT, DOWNWARD and
	 * UPWARD, and both diagonal pairs.
	 */
	public static final int RIGHT = 0;
	public static final int DOWNWARD = 1;
	public static final int UPWARD_RIGHT = 2;
	public static final int DOWNWARD_RIGHT = 3;
	public static final int LEFT = 4;
	public static final int UPWARD = 5;
	public static final int DOWNWARD_LEFT = 6;
	public static final int UPWARD_LEFT = 7;
}
