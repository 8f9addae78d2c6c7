/*
 * Checks that AppSettings counts a full level of boards and moves to the next level on the last
 * one. It also checks that language, sound, level, streak, best time and score read back the same
 * after the preferences reference is dropped and fetched again.
 */
package com.obleria.searchword.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.preference.PreferenceManager;

import com.obleria.searchword.config.GiftConfig;
import com.obleria.searchword.data.GameSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// AppSettings reads and writes through this static field, so it has to point at the
		// default preferences before any other call.
		AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	@Test
	public void aLevelsLastBoardLevelsUpAndEverythingSurvivesARestart() {
		AppSettings.setLanguage("es");
		AppSettings.setSoundOn(false);
		for (int board = 1; board <= GiftConfig.totalLevels; board++) {
			// Only the last board of the level should find the session completed.
			assertEquals(board == GiftConfig.totalLevels, new GameSession(context).isCompleted());
			AppSettings.resetPuzzleState();
			AppSettings.addWordScore(GiftConfig.wordScore);
			AppSettings.setWordCount(6);
			// The times run 61, 62 and upward, so the best time expected later is the first
			// board's 61.
			AppSettings.setSecondsToSolve(60 + board);
			AppSettings.setActivePuzzle(board == 1);
		}
		AppSettings.addScore(-GiftConfig.wordScore);

		// Dropping and refetching the field acts as a restart, so the checks below read only what
		// was stored.
		AppSettings.preferences = null;
		AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(context);

		assertEquals("words_es", AppSettings.getTableName());
		assertFalse(AppSettings.isSoundOn());
		assertEquals(2, AppSettings.getLevel());
		assertEquals(1, AppSettings.getLevelsCompleted());
		assertEquals(GiftConfig.totalLevels, AppSettings.getSolvedCount());
		assertEquals(GiftConfig.totalLevels - 1, AppSettings.getStreak());
		assertEquals(61, AppSettings.getBestTime());
		// The score is totalLevels word scores less the one taken off after the loop, while the
		// level score keeps a single wordScore.
		assertEquals((GiftConfig.totalLevels - 1) * GiftConfig.wordScore, AppSettings.getScore());
		assertEquals(GiftConfig.wordScore, AppSettings.getLevelScore());
	}
}
