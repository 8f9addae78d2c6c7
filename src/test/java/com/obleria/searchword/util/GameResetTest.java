/*
 * Exercises GameReset, which writes a Game's board, placements, session and timer fields into
 * shared preferences and rebuilds them into a new Game. It also covers the language-change path,
 * where the saved board is dropped and play starts over at level 1. A hand-built 3 x 3 board, with
 * one word found and one not, is saved, loaded into an empty Game and compared field by field.
 */
package com.obleria.searchword.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.obleria.searchword.data.GameSession;
import com.obleria.searchword.grid.Puzzle;
import com.obleria.searchword.grid.SavedState;
import com.obleria.searchword.grid.WordGrid;
import com.obleria.searchword.grid.WordPlacement;
import com.obleria.searchword.view.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameResetTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// GameReset keeps its own static preferences field. Giving it AppSettings' instance keeps
		// the saved board and the level counters in one store, which the reset test depends on.
		GameReset.preferences = AppSettings.preferences;
	}

	/**
	 * The word, start and direction are set before moveToEnd, and the cursor values it leaves are
	 * among the fields compared after loading.
	 */
	private static WordPlacement placement(String word, int x, int y, int direction, boolean found, int color, int rank) {
		WordPlacement wp = new WordPlacement(3, 5);
		wp.setWord(word);
		wp.setStartX(x);
		wp.setStartY(y);
		wp.setDirection(direction);
		wp.moveToEnd();
		wp.setFound(found);
		wp.setColor(color);
		wp.setRank(rank);
		return wp;
	}

	/** A Game holding a 3 x 3 board in play: CAT found, DOG not yet. */
	private Game gameInPlay() {
		WordGrid grid = new WordGrid();
		grid.setWidth(3);
		grid.setHeight(3);
		grid.setDifficulty(1);
		// The grid rows and the flat cells array hold the same nine letters row by row. Indices 3
		// and 5, X and Y, are the filler cells.
		grid.setGrid(new String[][] {{"C", "A", "T"}, {"X", " ", "Y"}, {"D", "O", "G"}});
		grid.setCells(new String[] {"C", "A", "T", "X", " ", "Y", "D", "O", "G"});
		grid.getPlacedWords().add(placement("CAT", 0, 0, 0, true, 0xFFF44336, 1));
		// Read from right to left, the bottom row spells GOD, which the selection check after
		// loading relies on.
		grid.getPlacedWords().add(placement("GOD", 2, 2, 4, false, 0, 2));
		grid.getFillerCells().addAll(Arrays.asList(3, 5));
		Game game = new Game();
		// Size 3 and mode 2 come back through getSize and getMode after loading.
		game.board = new Puzzle(grid, 3, 2);
		game.session = new GameSession(context);
		game.session.setWordNumber(2);
		game.session.setHelpsUsed(1);
		game.session.setAutoSolved(true);
		game.savedState = new SavedState();
		game.savedState.setColorIndex(1);
		// Each timer field gets a distinct value, so two swapped fields would fail the list
		// comparison.
		game.savedState.setSavedElapsed(1500);
		game.savedState.setPauseTime(90000);
		game.savedState.setResumeTime(80000);
		game.savedState.setSessionStart(20000);
		game.savedState.setTimeSpent(42000);
		game.savedState.setElapsedSeconds(42);
		game.savedState.setLastBonusTime(30);
		return game;
	}

	@Test
	public void aBoardInPlayComesBackAsItWas() {
		Game before = gameInPlay();
		GameReset.saveState(before);
		Game after = new Game();
		after.session = new GameSession(context);
		assertTrue(GameReset.hasSavedState());
		// The new Game has only a session. loadState has to create the board, word progress and
		// saved state that the assertions below read.
		GameReset.loadState(after);

		WordGrid was = before.board.getWordGrid();
		WordGrid is = after.board.getWordGrid();
		assertEquals(3, after.board.getSize());
		assertEquals(2, after.board.getMode());
		assertEquals(3, is.getWidth());
		assertEquals(1, is.getDifficulty());
		// The puzzle's letters have to equal the grid's flat cell array.
		assertArrayEquals(was.getCells(), after.board.getLetters());
		assertArrayEquals(was.getGrid(), is.getGrid());
		assertEquals(was.getFillerCells(), is.getFillerCells());
		assertEquals(2, is.getPlacedWords().size());
		for (int i = 0; i < 2; i++) {
			WordPlacement a = was.getPlacedWords().get(i);
			WordPlacement b = is.getPlacedWords().get(i);
			assertEquals(a.getWord(), b.getWord());
			assertEquals(Arrays.asList(a.getMinLength(), a.getMaxLength(), a.getStartX(), a.getStartY(), a.getCursorX(),
					a.getCursorY(), a.getDirection(), a.getColor(), a.getRank()), Arrays.asList(b.getMinLength(),
					b.getMaxLength(), b.getStartX(), b.getStartY(), b.getCursorX(), b.getCursorY(), b.getDirection(),
					b.getColor(), b.getRank()));
			assertEquals(a.isFound(), b.isFound());
		}
		// Selecting from (2, 2) to (0, 2) must spell GOD, which shows that the loaded letters and
		// placements work for play and are not merely equal.
		assertEquals("GOD", after.board.selectWord(2, 2, 0, 2));
		// Word progress restarts at zero on load, even though CAT was saved as found.
		assertEquals(0, after.wordProgress.getCount());
		SavedState s = after.savedState;
		// The int fields are widened to long so that all eight values compare in a single list.
		assertEquals(Arrays.asList(1L, 1500L, 90000L, 80000L, 20000L, 42000L, 42L, 30L), Arrays.asList((long) s.getColorIndex(),
				s.getSavedElapsed(), s.getPauseTime(), s.getResumeTime(), s.getSessionStart(), s.getTimeSpent(),
				(long) s.getElapsedSeconds(), (long) s.getLastBonusTime()));
		assertEquals(Arrays.<Object>asList(2, 1, true), Arrays.<Object>asList(after.session.getWordNumber(),
				after.session.getHelpsUsed(), after.session.isAutoSolved()));
	}

	@Test
	public void aLanguageChangeDropsTheBoardAndPlayStartsOverAtLevel1() {
		GameReset.saveState(gameInPlay());
		// Level 4, two levels completed and a score of 30 give the reset something to undo, and
		// something it should keep.
		AppSettings.preferences.edit().putInt("level", 4).putInt("levelsCompleted", 2).apply();
		AppSettings.addWordScore(30);
		// reset drops the saved board and marks a reset as pending. resetGame then applies it: the
		// level returns to 1 and levelsCompleted to 1, while the score of 30 is kept.
		GameReset.reset();
		assertFalse(GameReset.hasSavedState());
		assertTrue(AppSettings.isResetPending());
		GameReset.resetGame();
		assertEquals(1, AppSettings.getLevel());
		assertEquals(1, AppSettings.getLevelsCompleted());
		assertEquals(30, AppSettings.getScore());
	}
}
