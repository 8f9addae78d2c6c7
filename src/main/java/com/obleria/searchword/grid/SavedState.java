package com.obleria.searchword.grid;

/**
 * The clock and colour of a board in play. Game keeps one to save and restore a board (through
 * GameReset) and another as its running clock (elapsed seconds and the time of the last bonus).
 * Times are SystemClock.uptimeMillis values or spans in milliseconds.
 */
public class SavedState {
	private int colorIndex;
	private long savedElapsed;
	private long pauseTime;
	private long resumeTime;
	private long sessionStart;
	private long timeSpent;
	private int elapsedSeconds;
	private int lastBonusTime;

	public SavedState() {
	}

	public int getColorIndex() {
		return colorIndex;
	}

	public void setColorIndex(int colorIndex) {
		this.colorIndex = colorIndex;
	}

	public long getSavedElapsed() {
		return savedElapsed;
	}

	public void setSavedElapsed(long savedElapsed) {
		this.savedElapsed = savedElapsed;
	}

	public long getPauseTime() {
		return pauseTime;
	}

	public void setPauseTime(long pauseTime) {
		this.pauseTime = pauseTime;
	}

	public long getResumeTime() {
		return resumeTime;
	}

	public void setResumeTime(long resumeTime) {
		this.resumeTime = resumeTime;
	}

	public long getSessionStart() {
		return sessionStart;
	}

	public void setSessionStart(long sessionStart) {
		this.sessionStart = sessionStart;
	}

	public long getTimeSpent() {
		return timeSpent;
	}

	public void setTimeSpent(long timeSpent) {
		this.timeSpent = timeSpent;
	}

	public int getElapsedSeconds() {
		return elapsedSeconds;
	}

	public void setElapsedSeconds(int elapsedSeconds) {
		this.elapsedSeconds = elapsedSeconds;
	}

	public int getLastBonusTime() {
		return lastBonusTime;
	}

	public void setLastBonusTime(int lastBonusTime) {
		this.lastBonusTime = lastBonusTime;
	}
}
