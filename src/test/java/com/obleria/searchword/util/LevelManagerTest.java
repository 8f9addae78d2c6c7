/*
 * Tests LevelManager's rules for levels, pace and gifts against GiftConfig values. Each solved
 * board is recorded in AppSettings before LevelManager.updateLevel reads it. Pace compares the
 * best time with the last board's seconds. Gift choice is checked statistically over many draws,
 * and there is a separate check of the case past maxLevels.
 */
package com.obleria.searchword.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.obleria.searchword.config.GiftConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelManagerTest {

	@Before
	public void setUp() {
		AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Records a solved board as Game.finishGame does, then updates the level. */
	private static void solve(int words, int seconds) {
		// Every board is recorded with difficulty 1, so only the word count and the seconds vary
		// between tests.
		AppSettings.setPuzzleDifficulty(1);
		AppSettings.setWordCount(words);
		AppSettings.setSecondsToSolve(seconds);
		AppSettings.setActivePuzzle(false);
		LevelManager.updateLevel();
	}

	@Test
	public void giftUnlocksOnTheIntervalWhileTheLevelIsAheadOfIt() {
		// At 10 seconds a word, the first giftInterval - 1 boards bring no gift. The next one
		// does, once the level has risen above 1.
		for (int i = 1; i < GiftConfig.giftInterval; i++) {
			solve(10, 100);
			assertFalse(AppSettings.isGiftAvailable());
		}
		solve(10, 100);
		assertTrue(AppSettings.getLevel() > 1);
		assertTrue(AppSettings.isGiftAvailable());
	}

	@Test
	public void behindPaceUnlocksAGiftOnlyAfterMoreBoardsThanBonusLevels() {
		// The first board, at 100 seconds, sets the best time. Each board after it takes 200
		// seconds, so pace stays behind. The gift appears on the bonusLevels.length-th slow board,
		// which is one board more than bonusLevels.length in all.
		solve(10, 100);
		for (int i = 1; i < GiftConfig.bonusLevels.length; i++) {
			solve(10, 200);
			assertTrue(LevelManager.isBehindPace());
			assertFalse(AppSettings.isGiftAvailable());
		}
		solve(10, 200);
		assertTrue(AppSettings.isGiftAvailable());
	}

	@Test
	public void paceComparesTheBestTimeWithTheLastBoard() {
		// 15 s for 8 words counts 1 s a word: the best time is over 1.2 * 8
		solve(8, 15);
		assertTrue(LevelManager.isAheadOfPace());
		assertFalse(LevelManager.isBehindPace());
		// 10 s a word: the best time is under 0.95 * 80
		solve(8, 80);
		assertFalse(LevelManager.isAheadOfPace());
		assertTrue(LevelManager.isBehindPace());
	}

	@Test
	public void selectNextGiftPicksByCumulativeWeightUpToTheLevelsDifficulty() {
		int level = 6;
		int diff = GiftConfig.difficultyByLevel[level];
		// The level's difficulty picks a cumulative weight total. Each draw in 0 to total - 1 goes
		// to the first gift whose weight range holds it.
		int total = GiftConfig.weights[diff];
		AppSettings.preferences.edit().putInt("level", level).apply();
		int rounds = 2000;
		int[] counts = new int[GiftConfig.gifts.length];
		for (int i = 0; i < rounds; i++) {
			LevelManager.selectNextGift();
			String name = AppSettings.preferences.getString("adName", null);
			for (int g = 0; g < counts.length; g++) {
				if (GiftConfig.gifts[g].getName().equals(name)) {
					counts[g]++;
				}
			}
		}
		for (int g = 0; g < counts.length; g++) {
			// Gift g owns the draws above low, up to and including high, with both ends capped at
			// total - 1. For example, with weights 10 and 30 and a total of 30, gift 0 owns 11
			// values, about 733 of 2000 draws, and gift 1 owns 19, about 1267.
			int low = g == 0 ? -1 : Math.min(GiftConfig.weights[g - 1], total - 1);
			int high = Math.min(GiftConfig.weights[g], total - 1);
			double expected = rounds * (double) (high - low) / total;
			// The allowed spread is 5% of the rounds, 100 draws either way.
			assertEquals("gift " + g, expected, counts[g], rounds * 0.05);
		}
		// selectNextGift also stores the level's difficulty as the best index.
		assertEquals(diff, AppSettings.getBestIndex());
	}

	@Test
	public void pastMaxLevelsTheBestGiftIsReusedAndForgotten() {
		// At maxLevels, the stored best index 3 chooses the gift directly, and the index is then
		// reset to 0.
		AppSettings.preferences.edit().putInt("level", GiftConfig.maxLevels).apply();
		AppSettings.setBestIndex(3);
		LevelManager.selectNextGift();
		assertEquals(GiftConfig.gifts[3].getName(), AppSettings.preferences.getString("adName", null));
		assertEquals(GiftConfig.gifts[3].getPackageName(), AppSettings.preferences.getString("adPackage", null));
		assertEquals(0, AppSettings.getBestIndex());
	}
}
