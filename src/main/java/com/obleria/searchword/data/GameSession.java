package com.obleria.searchword.data;

import android.content.Context;

import com.obleria.searchword.config.GiftConfig;
import com.obleria.searchword.util.AppSettings;

/**
 * The board in play: its shape, taken from the level when the session starts, and the figures
 * Game records while it is played.
 */
public class GameSession {

	private final int level;
	private int wordNumber = 0;
	private int secondsElapsed = 0;
	private int helpsUsed = 0;
	private int wordsFound = 0;
	private boolean autoSolved = false;

	public GameSession(Context context) {
		this.level = AppSettings.getLevel();
	}

	/** Boards are numbered in the order they are played. */
	public int getPuzzleId() { return AppSettings.getLastPuzzleId(); }

	/** 6 x 6 at levels 1 and 2, one more every two levels, 10 x 10 from level 9. */
	public int getSize() { return Math.min(10, 6 + (level - 1) / 2); }

	/** 1 at levels 1 to 3, 2 at levels 4 to 6, 3 from level 7. */
	public int getDifficulty() { return Math.min(3, 1 + (level - 1) / 3); }

	/** Word list mode: 0 (hints as you drag) at level 1, then 1 (plain), 2 (masked) from level 6, 3 (hidden) from level 10. */
	public int getComplexity() { return Math.min(3, (level + 2) / 4); }

	public int getWordNumber() { return wordNumber; }
	public void setWordNumber(int wordNumber) { this.wordNumber = wordNumber; }
	public void setSecondsElapsed(int secondsElapsed) { this.secondsElapsed = secondsElapsed; }
	public int getSecondsToSolve() { return secondsElapsed; }
	public boolean isAutoSolved() { return autoSolved; }
	public void setAutoSolved(boolean autoSolved) { this.autoSolved = autoSolved; }
	public int getHelpsUsed() { return helpsUsed; }
	public void setHelpsUsed(int helpsUsed) { this.helpsUsed = helpsUsed; }
	public void setWordsFound(int wordsFound) { this.wordsFound = wordsFound; }

	/** Whether solving this board completes the level. */
	public boolean isCompleted() { return AppSettings.getLevelsCompleted() >= GiftConfig.totalLevels; }
}
