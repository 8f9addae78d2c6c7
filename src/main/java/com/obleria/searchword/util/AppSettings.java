package com.obleria.searchword.util;

import android.content.SharedPreferences;

import com.obleria.searchword.config.AdInfo;
import com.obleria.searchword.config.GiftConfig;

/**
 * Player settings and progress, kept in the default shared preferences so that they last from one
 * start of the app to the next. SplashScreen, Home and Game set preferences before any call.
 */
public abstract class AppSettings {

	public static SharedPreferences preferences;

	// Boards solved before the rating prompt first shows, and again after each postponement.
	private static final int RATE_AFTER = 5;

	public static String getLanguage() { return preferences.getString("language", "none"); }
	public static void setLanguage(String language) { preferences.edit().putString("language", language).apply(); }
	public static String getTableName() { return "words_" + getLanguage(); }
	public static boolean isNumericMode() { return preferences.getBoolean("numericMode", false); }
	public static boolean isNightMode() { return preferences.getBoolean("nightMode", false); }
	public static boolean isSoundOn() { return preferences.getBoolean("soundOn", true); }
	public static void setSoundOn(boolean on) { preferences.edit().putBoolean("soundOn", on).apply(); }
	public static void setWideScreen(boolean wide) { preferences.edit().putBoolean("wideScreen", wide).apply(); }
	public static void setShowPlusOne(boolean show) { preferences.edit().putBoolean("showPlusOne", show).apply(); }
	public static boolean isPlusGiftUsed() { return preferences.getBoolean("plusGiftUsed", false); }
	public static void setPlusGiftUsed(boolean used) { preferences.edit().putBoolean("plusGiftUsed", used).apply(); }

	/** Nothing in the game sells or grants premium. */
	public static boolean isPremium() { return false; }

	// Points: the score is what hints spend and the label shows, the level score is what the board
	// in play has earned.
	public static int getScore() { return preferences.getInt("score", 0); }
	public static int getLevelScore() { return preferences.getInt("levelScore", 0); }

	/** Negative for a hint. */
	public static void addScore(int points) { add("score", points); }

	/** Points for a word found on the board in play. */
	public static void addWordScore(int points) {
		addScore(points);
		add("levelScore", points);
	}

	public static int getLevel() { return preferences.getInt("level", 1); }
	/** The board in play's place in its level, 1 up to GiftConfig.totalLevels (the boards of a level). */
	public static int getLevelsCompleted() { return preferences.getInt("levelsCompleted", 1); }
	public static int getSolvedCount() { return preferences.getInt("solvedCount", 0); }
	/** The id of the board handed out last: boards are numbered 1, 2, ... in the order they are played. */
	public static int getLastPuzzleId() { return getSolvedCount() + 1; }
	public static boolean isNewPlayer() { return getSolvedCount() == 0; }
	/** Boards solved in a row without auto-solve. */
	public static int getStreak() { return preferences.getInt("streak", 0); }
	/** Boards auto-solved in a row. */
	public static int getRetryCount() { return preferences.getInt("retryCount", 0); }
	/** Shortest solve in seconds, -1 before the first one. */
	public static int getBestTime() { return preferences.getInt("bestTime", -1); }

	/**
	 * Records the solve of a board (Game.finishGame calls it after setWordCount): one more board
	 * solved, the best time, and the next board's place in the level, which after
	 * GiftConfig.totalLevels boards moves the player to the first board of the next level.
	 */
	public static void setSecondsToSolve(int seconds) {
		int best = getBestTime();
		int completed = getLevelsCompleted() + 1;
		int level = getLevel();
		if (completed > GiftConfig.totalLevels) {
			completed = 1;
			level++;
		}
		preferences.edit()
				.putInt("lastSeconds", seconds)
				.putInt("bestTime", best == -1 || seconds < best ? seconds : best)
				.putInt("solvedCount", getSolvedCount() + 1)
				.putInt("totalSeconds", preferences.getInt("totalSeconds", 0) + seconds)
				.putInt("totalWords", preferences.getInt("totalWords", 0) + getWordCount())
				.putInt("levelsCompleted", completed)
				.putInt("level", level)
				.putInt("interstitialCounter", getInterstitialCounter() + 1)
				.apply();
	}

	/** Called with the auto-solved flag of the board just solved. */
	public static void setActivePuzzle(boolean autoSolved) {
		preferences.edit()
				.putInt("streak", autoSolved ? 0 : getStreak() + 1)
				.putInt("retryCount", autoSolved ? getRetryCount() + 1 : 0)
				.apply();
	}

	// Figures of the last board solved.
	public static void setPuzzleSize(int size) { preferences.edit().putInt("puzzleSize", size).apply(); }
	public static void setPuzzleDifficulty(int difficulty) { preferences.edit().putInt("puzzleDifficulty", difficulty).apply(); }
	public static void setWordCount(int words) { preferences.edit().putInt("wordCount", words).apply(); }
	public static void setHintsUsed(int hints) { preferences.edit().putInt("hintsUsed", hints).apply(); }
	public static int getWordCount() { return preferences.getInt("wordCount", 0); }
	public static int getDifficulty() { return preferences.getInt("puzzleDifficulty", 1); }

	/** Seconds per word on the last board, at least 1. */
	public static int getSecondsPerWord() {
		return perWord(preferences.getInt("lastSeconds", 0), getWordCount());
	}

	/** Seconds per word over every board solved, at least 1. */
	public static int getAvgSecondsPerWord() {
		return perWord(preferences.getInt("totalSeconds", 0), preferences.getInt("totalWords", 0));
	}

	/** Seconds allowed for a board of the last size: 300 for 10 x 10. */
	public static int getBaseTime() {
		int size = preferences.getInt("puzzleSize", 0);
		return size * size * 3;
	}

	public static int getPenalty() { return preferences.getInt("penalty", 0); }
	public static void setLives(int lives) { preferences.edit().putInt("lives", lives).apply(); }

	// Puzzle state: -1 before the first board, 0 when a board starts.
	public static int getPuzzleState() { return preferences.getInt("puzzleState", -1); }
	public static void setPuzzleState(int state) { preferences.edit().putInt("puzzleState", state).apply(); }

	public static void initPuzzleState() {
		if (getPuzzleState() == -1) {
			setPuzzleState(0);
		}
	}

	/** A new board starts: nothing earned on it yet. */
	public static void resetPuzzleState() {
		preferences.edit().putInt("puzzleState", 0).putInt("levelScore", 0).apply();
	}

	public static boolean isGiftAvailable() { return preferences.getInt("giftsPending", 0) > 0; }
	public static void unlockGift() { add("giftsPending", 1); }

	public static void markGiftCollected() {
		if (isGiftAvailable()) {
			add("giftsPending", -1);
		}
	}

	public static int getGiftsOpened() { return preferences.getInt("giftsOpened", 0); }
	public static void incrementGiftsOpened() { add("giftsOpened", 1); }

	public static boolean shouldShowRate() {
		return preferences.getBoolean("showRate", true) && getSolvedCount() >= preferences.getInt("rateAt", RATE_AFTER);
	}

	public static void setShowRateDialog(boolean show) { preferences.edit().putBoolean("showRate", show).apply(); }
	public static void postponeRateDialog() { preferences.edit().putInt("rateAt", getSolvedCount() + RATE_AFTER).apply(); }

	/** Boards solved so far; Game loads an interstitial on every GiftConfig.interstitialEvery-th. */
	public static int getInterstitialCounter() { return preferences.getInt("interstitialCounter", 0); }

	/** No interstitial before the first board is solved, nor for a premium player. */
	public static boolean shouldShowInterstitial() { return !isPremium() && getInterstitialCounter() > 0; }

	public static boolean isResetPending() { return preferences.getBoolean("resetPending", false); }
	public static void setResetPending(boolean pending) { preferences.edit().putBoolean("resetPending", pending).apply(); }

	public static int getBestIndex() { return preferences.getInt("bestIndex", 0); }
	public static void setBestIndex(int index) { preferences.edit().putInt("bestIndex", index).apply(); }
	public static void setAdName(String name) { preferences.edit().putString("adName", name).apply(); }
	public static void setAdPackage(String packageName) { preferences.edit().putString("adPackage", packageName).apply(); }

	/** Whether the named internal ad may still be shown in this run: not shown yet and not installed. */
	public static boolean isAdShown(String name) {
		for (AdInfo ad : AdManager.ads) {
			if (ad.getName().equals(name)) {
				return ad.isAvailable() && !ad.isInstalled();
			}
		}
		return false;
	}

	public static int getBonusCount() { return preferences.getInt("bonusCount", 0); }
	public static void setBonusCount(int count) { preferences.edit().putInt("bonusCount", count).apply(); }
	public static boolean areBonusesEnabled() { return preferences.getBoolean("bonusesEnabled", true); }

	/** Progress starts over at level 1; points, statistics and settings stay. */
	static void resetProgress() {
		preferences.edit().remove("level").remove("levelsCompleted").remove("levelScore").remove("streak")
				.remove("retryCount").remove("puzzleState").remove("bestIndex").apply();
	}

	private static void add(String key, int amount) {
		preferences.edit().putInt(key, preferences.getInt(key, 0) + amount).apply();
	}

	private static int perWord(int seconds, int words) {
		return words > 0 ? Math.max(1, seconds / words) : 1;
	}
}
