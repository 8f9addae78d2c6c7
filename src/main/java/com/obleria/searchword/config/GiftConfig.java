package com.obleria.searchword.config;

import com.obleria.searchword.util.AdManager;

/**
 * Game configuration: languages, gifts, levels, scores and colours.
 */
public abstract class GiftConfig {

	/** The languages that assets/bbdd.db holds a words_ table for. */
	public static String[] supportedLanguages = {"en", "es", "it", "de", "fr", "pt", "nl", "sv", "pl", "uk"};

	public static boolean standardLayout = true;

	// Home gift: a roll of 0..99 up to firstGiftThreshold gives the first value, up to
	// secondGiftThreshold the second, above it the third.
	public static int firstGiftThreshold = 59;
	public static int secondGiftThreshold = 89;
	public static int firstGiftValue = 50;
	public static int secondGiftValue = 100;
	public static int thirdGiftValue = 200;

	/**
	 * The promoted apps of AdManager.ads that a gift can name. Gifts unlock only below level
	 * gifts.length; selectNextGift picks one of them by weight.
	 */
	public static AdInfo[] gifts = {
		AdManager.ads[0], AdManager.ads[1], AdManager.ads[2], AdManager.ads[3],
		AdManager.ads[4], AdManager.ads[5], AdManager.ads[6], AdManager.ads[9]
	};

	/** A gift every giftInterval boards solved, while the player is ahead of that pace in levels. */
	public static int giftInterval = 7;

	/** A player behind pace gets a gift only after solving more boards than this array holds. */
	public static int[] bonusLevels = {2, 4, 6};

	/** The bonus panel shows while the streak of boards solved without auto-solve is in this range. */
	public static int bonusMinLevel = 3;
	public static int bonusMaxLevel = 10;

	/** selectNextGift chooses by weight below this level, and reuses the best choice from then on. */
	public static int maxLevels = 20;

	/** Index into weights, per level (index 0 unused: levels start at 1); one entry per level below maxLevels. */
	public static int[] difficultyByLevel = {0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 7, 7, 7};

	/** Cumulative thresholds, one per gift: a roll below weights[d] picks the first index whose weight is at least it. */
	public static int[] weights = {30, 50, 65, 77, 86, 93, 97, 100};

	/** Boards solved per level. */
	public static int totalLevels = 5;

	/** An interstitial is loaded every interstitialEvery boards solved. */
	public static int interstitialEvery = 3;

	/** -1 hides the score icon. */
	public static int plusOneFlag = 1;

	public static int hintCost = 50;
	public static String hintColor = "#FFC107";
	public static int wordScore = 10;

	/** Colours of the words found, in turn. */
	public static String[] colorPalette = {"#F44336", "#2196F3", "#4CAF50", "#FF9800", "#9C27B0", "#00BCD4", "#E91E63", "#8BC34A"};

	/** Set by Game from the display. */
	public static int screenWidth;
}
