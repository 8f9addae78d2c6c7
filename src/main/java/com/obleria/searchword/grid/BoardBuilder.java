package com.obleria.searchword.grid;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import com.obleria.searchword.view.Game;

/**
 * Makes the board for Game and keeps its word list and "found/count" label up to date.
 */
public class BoardBuilder {
	// Marker behind the listed words that start with the letters being dragged (mode 0)
	private static final int HINT_BACKGROUND = Color.parseColor("#FFE082");

	/**
	 * A board of the session's size and difficulty (1 to 3, WordGrid takes 0 to 2) in the current
	 * language; the session learns how many words it holds.
	 */
	public Puzzle build(Game game) {
		int size = game.session.getSize();
		WordGrid grid = new WordGrid(size, size, game.session.getDifficulty() - 1, game);
		int words = 0;
		for (WordPlacement wp : grid.getPlacedWords()) {
			if (!wp.getWord().equals("NO_DATA_FOUND")) {
				words++;
			}
		}
		game.session.setWordNumber(words);
		return new Puzzle(grid, size, game.session.getComplexity());
	}

	/**
	 * Count 0: Game.updateWordList counts the words as it lists them.
	 */
	public Progress createProgress(Puzzle puzzle) {
		return new Progress(puzzle);
	}

	/**
	 * Recounts the found words of the progress' board.
	 */
	public void updateProgress(Progress progress) {
		int found = 0;
		for (WordPlacement wp : progress.puzzle.getPlacements()) {
			if (!wp.getWord().equals("NO_DATA_FOUND") && wp.isFound()) {
				found++;
			}
		}
		progress.found = found;
	}

	/**
	 * After a find (foundWord, or null when none), a hint or a solve: redraws the word list with
	 * every found word struck through in its highlight colour, and writes "found/count".
	 */
	public void updateHud(String foundWord, Puzzle puzzle, TextView wordList, TextView progress, Progress wordProgress) {
		updateProgress(wordProgress);
		progress.setText(wordProgress.found + "/" + wordProgress.getCount());
		wordList.setText(listWords(puzzle, null));
	}

	/**
	 * While dragging in mode 0: marks the words still to find that start with name, the letters
	 * dragged so far.
	 */
	public void showHint(String name, Puzzle puzzle, TextView wordList) {
		wordList.setText(listWords(puzzle, name));
	}

	/**
	 * The word list as Game.updateWordList lays it out: even placements on the first line, odd
	 * ones on the second, NO_DATA_FOUND slots left out. Words still to find show plainly, as masks
	 * in mode 2 and not at all in mode 3; found words show plainly in every mode.
	 */
	private CharSequence listWords(Puzzle puzzle, String prefix) {
		HintFormatter formatter = new HintFormatter();
		SpannableStringBuilder first = new SpannableStringBuilder();
		SpannableStringBuilder second = new SpannableStringBuilder();
		for (int i = 0; i < puzzle.getPlacements().size(); i++) {
			WordPlacement wp = puzzle.getPlacements().get(i);
			String word = wp.getWord();
			if (word.equals("NO_DATA_FOUND") || (!wp.isFound() && puzzle.getMode() == 3)) {
				continue;
			}
			SpannableStringBuilder line = i % 2 == 1 ? second : first;
			int start = line.length();
			if (wp.isFound()) {
				line.append(word);
				line.setSpan(new StrikethroughSpan(), start, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The colour is the one the word was highlighted with on the grid
				if (Color.alpha(wp.getColor()) != 0) {
					line.setSpan(new ForegroundColorSpan(wp.getColor()), start, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			} else if (puzzle.getMode() == 2) {
				line.append(formatter.mask(word.charAt(0), word.length(), '_'));
			} else {
				line.append(word);
				if (prefix != null && prefix.length() > 0 && word.startsWith(prefix)) {
					line.setSpan(new BackgroundColorSpan(HINT_BACKGROUND), start, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			line.append(i % 2 == 1 || puzzle.getMode() == 2 ? " " : "  ");
		}
		return first.append("\n").append(second);
	}
}
