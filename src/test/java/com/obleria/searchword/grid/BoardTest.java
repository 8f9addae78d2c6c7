/*
 * Robolectric tests of the word grid, the board and the progress count. They cover building boards
 * in three languages, the fallback when placing rounds fail, claiming words by their end cells,
 * the found-word label and list, reading letters between two cells, and hint masking. Most tests
 * share a hand-built 6x6 grid, so every claim can be checked against known cells.
 */
package com.obleria.searchword.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import com.obleria.searchword.util.AppSettings;
import com.obleria.searchword.util.WordDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {
	// Column and row steps of WordPlacement's directions 0 to 7
	private static final int[] DX = {1, 0, 1, 1, -1, 0, -1, -1};
	/**
	 * Rows grow downwards, so direction 2 goes up and right: from (0,2), its next cell is (1,1).
	 */
	private static final int[] DY = {0, 1, -1, 1, 0, -1, 1, -1};

	/** A 6x6 grid with CAT placed at (0,0)-(2,0), SCATS at (0,2)-(4,2), and a loose CAT in row 4. */
	private static WordGrid sampleGrid() {
		// Rows 0 and 2 hold the placed words. Row 4 holds a CAT at columns 3 to 5 that is not
		// among the placed words.
		String[] rows = {"CATXYZ", "QWERTY", "SCATSU", "IOPLKJ", "HGFCAT", "MNBVDE"};
		WordGrid grid = new WordGrid();
		grid.setWidth(6);
		grid.setHeight(6);
		String[][] letters = new String[6][6];
		for (int y = 0; y < 6; y++) {
			for (int x = 0; x < 6; x++) {
				letters[y][x] = rows[y].substring(x, x + 1);
				// Filler cells are stored as row-major indexes y * 6 + x; for example, (4,4) is
				// 28.
				if (y != 0 && y != 2) {
					grid.getFillerCells().add(y * 6 + x);
				}
			}
		}
		grid.setGrid(letters);
		// The cells array is sized for all 36 letters before flattenGrid runs.
		grid.setCells(new String[36]);
		grid.flattenGrid();
		grid.getPlacedWords().add(placed("CAT", 0, 0, 2, 0));
		grid.getPlacedWords().add(placed("SCATS", 0, 2, 4, 2));
		return grid;
	}

	private static WordPlacement placed(String word, int x1, int y1, int x2, int y2) {
		// Min and max length are both the word's length. computeDirection then derives the
		// direction from the two end points.
		WordPlacement wp = new WordPlacement(word.length(), word.length());
		wp.setWord(word);
		wp.setStartX(x1);
		wp.setStartY(y1);
		wp.setCursorX(x2);
		wp.setCursorY(y2);
		wp.computeDirection();
		return wp;
	}

	@Test
	public void builtBoardsHoldFiveWordsAlongTheirDirectionsAmongLettersOfTheLanguage() {
		// The static preferences are set before any AppSettings call in this test.
		AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		String[] languages = {"en", "es", "de"};
		// Each entry holds the letters that the language at the same index adds to A to Z.
		String[] alphabets = {"", "\u00d1", "\u00c4\u00d6\u00dc\u00df"};
		for (int difficulty = 0; difficulty <= 2; difficulty++) {
			AppSettings.setLanguage(languages[difficulty]);
			String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + alphabets[difficulty];
			// Difficulty d gives language d and a side of 6 + 2d, so boards of 6, 8 and 10.
			int size = 6 + 2 * difficulty;
			WordGrid grid = new WordGrid(size, size, difficulty, RuntimeEnvironment.getApplication());
			boolean[] onWord = new boolean[size * size];
			int words = 0;
			for (WordPlacement wp : grid.getPlacedWords()) {
				// Slots that received no word carry this marker. They are skipped, so they neither
				// count nor mark cells.
				if (wp.getWord().equals("NO_DATA_FOUND")) {
					continue;
				}
				words++;
				int x = wp.getStartX();
				int y = wp.getStartY();
				for (int i = 0; i < wp.getWord().length(); i++) {
					// The first letter sits at the start cell, and each later letter moves one
					// step along the direction.
					if (i > 0) {
						x += DX[wp.getDirection()];
						y += DY[wp.getDirection()];
					}
					String letter = wp.getWord().substring(i, i + 1);
					assertEquals(wp.getWord(), letter, grid.getGrid()[y][x]);
					assertEquals(wp.getWord(), letter, grid.getCells()[y * size + x]);
					onWord[y * size + x] = true;
				}
				// After the loop, x and y point at the last letter, which must equal the stored
				// cursor end.
				assertEquals(wp.getWord(), wp.getCursorX(), x);
				assertEquals(wp.getWord(), wp.getCursorY(), y);
			}
			assertTrue(languages[difficulty] + " " + words + " words", words >= 5);
			for (int cell = 0; cell < size * size; cell++) {
				String letter = grid.getCells()[cell];
				assertTrue(letter, letter.length() == 1 && alphabet.contains(letter));
				// Filler letters are the cells that no word covers
				assertEquals(!onWord[cell], grid.getFillerCells().contains(cell));
			}
		}
	}

	@Test
	public void aBoardWhosePlacingRoundsFailKeepsTheSlotsOfItsLastRoundOnly() {
		AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		AppSettings.setLanguage("en");
		// Five words never fit on four by four, so each of the six rounds fails
		WordGrid round = new WordGrid();
		round.setWidth(4);
		round.setHeight(4);
		round.setGrid(new String[4][4]);
		// The letters are cleared before placeWords tries, and false from it marks a failed round.
		round.resetGrid();
		assertFalse(round.placeWords(new WordDatabase(RuntimeEnvironment.getApplication())));
		WordGrid grid = new WordGrid(4, 4, 0, RuntimeEnvironment.getApplication());
		// A built board of the same size must end with as many slots as one failed round leaves.
		assertEquals(round.getPlacedWords().size(), grid.getPlacedWords().size());
	}

	@Test
	public void aWordCountsAtItsPlaceOrAsALooseCopyButNotInsideALongerWord() {
		WordGrid grid = sampleGrid();
		// The CAT inside SCATS, at columns 1 to 3 of row 2, is neither a match nor claimable.
		assertFalse(grid.checkWordAt(1, 2, 3, 2, "CAT"));
		assertNull(grid.claimWord(1, 2, 3, 2, 7, "CAT"));
		assertTrue(grid.checkWordAt(0, 0, 2, 0, "CAT"));
		// The loose CAT in row 4 matches even though it is not a placed position.
		assertTrue(grid.checkWordAt(3, 4, 5, 4, "CAT"));

		// The loose copy takes the word's place, and its letters stop being filler
		assertEquals("CAT", grid.claimWord(3, 4, 5, 4, 7, "CAT"));
		WordPlacement cat = grid.getPlacedWords().get(0);
		assertTrue(cat.isFound());
		assertEquals(7, cat.getColor());
		assertEquals(3, cat.getStartX());
		assertEquals(5, cat.getCursorX());
		assertEquals(4, cat.getCursorY());
		// Cell 4 * 6 + 4 = 28 is a letter of the loose copy, so it is no longer filler.
		assertFalse(grid.getFillerCells().contains(4 * 6 + 4));
		// Once the word is found and moved, its old place no longer matches.
		assertFalse(grid.checkWordAt(0, 0, 2, 0, "CAT"));

		assertEquals("SCATS", grid.claimWord(0, 2, 4, 2, 9, "SCATS"));
		assertTrue(grid.getPlacedWords().get(1).isFound());
	}

	@Test
	public void emptySlotsStayOutOfTheCountAndTheList() {
		WordGrid grid = sampleGrid();
		// A slot with the no-data marker and coordinates of -1, inserted between the two words.
		WordPlacement empty = placed("NO_DATA_FOUND", -1, -1, -1, -1);
		grid.getPlacedWords().add(1, empty);
		Puzzle puzzle = new Puzzle(grid, 6, 2);
		BoardBuilder builder = new BoardBuilder();
		Progress progress = builder.createProgress(puzzle);
		assertFalse(progress.isComplete());
		// The count is set by hand to the two real words, which the label's denominator then
		// shows.
		progress.setCount(2);

		TextView wordList = new TextView(RuntimeEnvironment.getApplication());
		TextView label = new TextView(RuntimeEnvironment.getApplication());
		grid.claimWord(0, 0, 2, 0, 0xFF2196F3, "CAT");
		builder.updateHud("CAT", puzzle, wordList, label, progress);
		assertEquals("1/2", label.getText().toString());
		assertFalse(progress.isComplete());
		// Mode 2: the found word shows struck through, the other one masked
		Spanned list = (Spanned) wordList.getText();
		// The found word shows in full, SCATS shows its first letter and four underscores, the
		// empty slot adds nothing, and each entry ends with a space.
		assertEquals("CAT S____ \n", list.toString());
		StrikethroughSpan[] struck = list.getSpans(0, list.length(), StrikethroughSpan.class);
		assertEquals(1, struck.length);
		// The single strike span ends at 3, so it covers only CAT.
		assertEquals(3, list.getSpanEnd(struck[0]));

		grid.claimWord(0, 2, 4, 2, 0xFF4CAF50, "SCATS");
		builder.updateHud("SCATS", puzzle, wordList, label, progress);
		assertEquals("2/2", label.getText().toString());
		assertTrue(progress.isComplete());
	}

	@Test
	public void selectWordReadsADiagonalBackwards() {
		Puzzle puzzle = new Puzzle(sampleGrid(), 6, 1);
		// From (3,3) up and left to (0,0), it reads L, A, W and C from rows 3, 2, 1 and 0.
		assertEquals("LAWC", puzzle.selectWord(3, 3, 0, 0));
		// From (3,2) down and left to (0,5), it reads T, P, G and M from rows 2 to 5.
		assertEquals("TPGM", puzzle.selectWord(3, 2, 0, 5));
	}

	@Test
	public void maskKeepsTheFirstLetter() {
		// The given first letter is kept, and the remaining three places of length 4 take the fill
		// character.
		assertEquals("C___", new HintFormatter().mask('C', 4, '_'));
	}
}
