package com.obleria.searchword.grid;

/**
 * How far the player is on one board. count is the number of listed words (Game.updateWordList
 * adds them one by one), found the number of them found so far, refreshed by
 * BoardBuilder.updateProgress.
 */
public class Progress {
	final Puzzle puzzle;
	private int count = 0;
	int found = 0;

	Progress(Puzzle puzzle) {
		this.puzzle = puzzle;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * True once every placed word (NO_DATA_FOUND slots left out) is found; never before the word
	 * list has been counted.
	 */
	public boolean isComplete() {
		if (count <= 0) {
			return false;
		}
		for (WordPlacement wp : puzzle.getPlacements()) {
			if (!wp.getWord().equals("NO_DATA_FOUND") && !wp.isFound()) {
				return false;
			}
		}
		return true;
	}
}
