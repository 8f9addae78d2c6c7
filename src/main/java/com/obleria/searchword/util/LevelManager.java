/*
 * Drives gift progression from AppSettings and GiftConfig. updateLevel unlocks a gift on a
 * solved-count interval, or else when the player is behind pace. selectNextGift makes a weighted
 * random pick of the next gift's name and package and records the best index drawn. isBehindPace
 * and isAheadOfPace compare the best time with an expected time built from word count, seconds per
 * word and a difficulty multiplier.
 */
package com.obleria.searchword.util;

import com.obleria.searchword.config.GiftConfig;

import java.util.Random;

public class LevelManager {
	
	public static void updateLevel() {
		boolean giftUnlocked = false;
		
		if (AppSettings.getLevel() < GiftConfig.gifts.length) {
			int solvedCount = AppSettings.getSolvedCount();
			// Unlocks at each multiple of giftInterval while the multiple is below the level:
			// interval 5, 10 solved and level 3 give 10 % 5 == 0 and 2 < 3.
			if (solvedCount % GiftConfig.giftInterval == 0 && (solvedCount/GiftConfig.giftInterval) < AppSettings.getLevel()) {
				AppSettings.unlockGift();
				giftUnlocked = true;
			}
			// Only tried when the interval rule did not fire, so one call unlocks at most once.
			if (!giftUnlocked && isBehindPace() && AppSettings.getSolvedCount() > GiftConfig.bonusLevels.length) {
				AppSettings.unlockGift();
			}
		}
	}
	
	public static void selectNextGift() {
		if (AppSettings.getLevel() < GiftConfig.maxLevels) {
			boolean adSelected = false;
			int lvlDiff = GiftConfig.difficultyByLevel[AppSettings.getLevel()];
			
			if (isAheadOfPace() && AppSettings.getLevel() > 1) {
			}
			if (AppSettings.isNewPlayer() && AppSettings.getLevel() > 1) {
			}
			if (AppSettings.getRetryCount() > 0 && AppSettings.getLevel() > 1) {
			}
			
			Random rand = new Random();
			int roll = rand.nextInt(GiftConfig.weights[lvlDiff]); // from 0 inclusive to weights[lvlDiff] exclusive
			int giftIndex = 0;

			// Picks the first index whose weight is at least roll: weights {10, 30, 60} with
			// lvlDiff 2 give roll 0-59, and roll 25 selects index 1.
			while (!adSelected) {
				if (roll <= GiftConfig.weights[giftIndex]) {
					adSelected = true;
				}
				else {
					++giftIndex;
				}
			}
			
			AppSettings.setAdName(GiftConfig.gifts[giftIndex].getName());
			AppSettings.setAdPackage(GiftConfig.gifts[giftIndex].getPackageName());
			// Keeps the highest gift index drawn so far.
			if (AppSettings.getBestIndex() < giftIndex) {
				AppSettings.setBestIndex(giftIndex);
			}
		}
		else {
			// Once the level reaches maxLevels, the best index drawn is handed out and the record
			// resets to 0.
			AppSettings.setAdName(GiftConfig.gifts[AppSettings.getBestIndex()].getName());
			AppSettings.setAdPackage(GiftConfig.gifts[AppSettings.getBestIndex()].getPackageName());
			AppSettings.setBestIndex(0);
		}
	}
	
	public static boolean isBehindPace() {
		boolean behind = false;
		
		// A best time of -1 is treated as neither behind nor ahead.
		if (AppSettings.getBestTime() == -1) { 
			behind = false;
		}
		else {
			double difficultyMultiplier = 1;
			switch (AppSettings.getDifficulty()) {
				case 2:
					difficultyMultiplier = 1.25;
					break;
				case 3:
					difficultyMultiplier = 1.5;
					break;
				default:
					break;
			}
			
			// Difficulty 2 with 10 words at 6 seconds each gives 1.25 × 60 × 0.95 = 71.25; a best
			// time below that counts as behind.
			double neededTime = difficultyMultiplier * (AppSettings.getWordCount() * AppSettings.getSecondsPerWord()) * 0.95;
			if (AppSettings.getBestTime() < neededTime) {
				behind = true;
			}
		}
		
		return behind;
	}
	
	public static boolean isAheadOfPace() {
		boolean ahead = false;
		
		if (AppSettings.getBestTime() == -1) { 
			ahead = false;
		}
		else {
			double difficultyMultiplier = 1;
			switch (AppSettings.getDifficulty()) {
				case 2:
					difficultyMultiplier = 1.25;
					break;
				case 3:
					difficultyMultiplier = 1.5;
					break;
				default:
					break;
			}
			
			// Same target with factor 1.2: the example above gives 90, and a best time above it
			// counts as ahead.
			double neededTime = difficultyMultiplier * (AppSettings.getWordCount() * AppSettings.getSecondsPerWord()) * 1.2;
			if (AppSettings.getBestTime() > neededTime) {
				ahead = true;
			}
		}
		
		return ahead;
	}
}
