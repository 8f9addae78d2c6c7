package com.obleria.searchword.util;

import android.content.SharedPreferences;

import com.obleria.searchword.grid.BoardBuilder;
import com.obleria.searchword.grid.Puzzle;
import com.obleria.searchword.grid.SavedState;
import com.obleria.searchword.grid.WordGrid;
import com.obleria.searchword.grid.WordPlacement;
import com.obleria.searchword.view.Game;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the board in play, as JSON in the preferences, so that it comes back as it was when Game
 * starts again; and starts progress over when the language changes.
 */
public abstract class GameReset {

	public static SharedPreferences preferences;

	private static final String KEY = "savedBoard";

	public static boolean hasSavedState() {
		return preferences.contains(KEY);
	}

	public static void clearState() {
		preferences.edit().remove(KEY).apply();
	}

	/**
	 * Home calls it when the language changes: the board in play is dropped at once, and the
	 * progress is reset by resetGame before the next Game starts.
	 */
	public static void reset() {
		clearState();
		AppSettings.setResetPending(true);
	}

	/** Applies a pending reset: no board in play, progress back to level 1. */
	public static void resetGame() {
		clearState();
		AppSettings.resetProgress();
	}

	public static void saveState(Game game) {
		try {
			WordGrid grid = game.board.getWordGrid();
			JSONObject json = new JSONObject();
			json.put("width", grid.getWidth());
			json.put("height", grid.getHeight());
			json.put("difficulty", grid.getDifficulty());
			JSONArray cells = new JSONArray();
			for (String cell : grid.getCells()) {
				cells.put(cell);
			}
			json.put("cells", cells);
			JSONArray words = new JSONArray();
			for (WordPlacement wp : grid.getPlacedWords()) {
				JSONObject word = new JSONObject();
				word.put("word", wp.getWord());
				word.put("minLength", wp.getMinLength());
				word.put("maxLength", wp.getMaxLength());
				word.put("startX", wp.getStartX());
				word.put("startY", wp.getStartY());
				word.put("cursorX", wp.getCursorX());
				word.put("cursorY", wp.getCursorY());
				word.put("direction", wp.getDirection());
				word.put("found", wp.isFound());
				word.put("colorIndex", wp.getColor());
				word.put("rank", wp.getRank());
				words.put(word);
			}
			json.put("words", words);
			json.put("occupied", new JSONArray(grid.getFillerCells()));
			json.put("size", game.board.getSize());
			json.put("mode", game.board.getMode());
			SavedState state = game.savedState;
			json.put("colorIndex", state.getColorIndex());
			json.put("savedElapsed", state.getSavedElapsed());
			json.put("pauseTime", state.getPauseTime());
			json.put("resumeTime", state.getResumeTime());
			json.put("sessionStart", state.getSessionStart());
			json.put("timeSpent", state.getTimeSpent());
			json.put("elapsedSeconds", state.getElapsedSeconds());
			json.put("lastBonusTime", state.getLastBonusTime());
			json.put("wordNumber", game.session.getWordNumber());
			json.put("helpsUsed", game.session.getHelpsUsed());
			json.put("autoSolved", game.session.isAutoSolved());
			preferences.edit().putString(KEY, json.toString()).apply();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Sets game.board, game.wordProgress (count 0: Game.updateWordList counts the words) and
	 * game.savedState from the saved board, and the session's word number, helps and auto-solve.
	 */
	public static void loadState(Game game) {
		try {
			JSONObject json = new JSONObject(preferences.getString(KEY, null));
			WordGrid grid = new WordGrid();
			grid.setWidth(json.getInt("width"));
			grid.setHeight(json.getInt("height"));
			grid.setDifficulty(json.getInt("difficulty"));
			JSONArray cells = json.getJSONArray("cells");
			String[] cellArray = new String[cells.length()];
			// The letter grid holds the same letters as the row-major cells.
			String[][] gridArray = new String[grid.getHeight()][grid.getWidth()];
			for (int i = 0; i < cellArray.length; i++) {
				cellArray[i] = cells.getString(i);
				gridArray[i / grid.getWidth()][i % grid.getWidth()] = cellArray[i];
			}
			grid.setCells(cellArray);
			grid.setGrid(gridArray);
			JSONArray words = json.getJSONArray("words");
			for (int i = 0; i < words.length(); i++) {
				JSONObject word = words.getJSONObject(i);
				WordPlacement wp = new WordPlacement(word.getInt("minLength"), word.getInt("maxLength"));
				wp.setWord(word.getString("word"));
				wp.setStartX(word.getInt("startX"));
				wp.setStartY(word.getInt("startY"));
				wp.setCursorX(word.getInt("cursorX"));
				wp.setCursorY(word.getInt("cursorY"));
				wp.setDirection(word.getInt("direction"));
				wp.setFound(word.getBoolean("found"));
				wp.setColor(word.getInt("colorIndex"));
				wp.setRank(word.getInt("rank"));
				grid.getPlacedWords().add(wp);
			}
			JSONArray fillerCells = json.getJSONArray("occupied");
			for (int i = 0; i < fillerCells.length(); i++) {
				grid.getFillerCells().add(fillerCells.getInt(i));
			}
			game.board = new Puzzle(grid, json.getInt("size"), json.getInt("mode"));
			game.wordProgress = new BoardBuilder().createProgress(game.board);
			SavedState state = new SavedState();
			state.setColorIndex(json.getInt("colorIndex"));
			state.setSavedElapsed(json.getLong("savedElapsed"));
			state.setPauseTime(json.getLong("pauseTime"));
			state.setResumeTime(json.getLong("resumeTime"));
			state.setSessionStart(json.getLong("sessionStart"));
			state.setTimeSpent(json.getLong("timeSpent"));
			state.setElapsedSeconds(json.getInt("elapsedSeconds"));
			state.setLastBonusTime(json.getInt("lastBonusTime"));
			game.savedState = state;
			game.session.setWordNumber(json.getInt("wordNumber"));
			game.session.setHelpsUsed(json.getInt("helpsUsed"));
			game.session.setAutoSolved(json.getBoolean("autoSolved"));
		} catch (JSONException e) {
			// A save that cannot be read is dropped, so that the next start builds a new board.
			clearState();
			throw new IllegalStateException(e);
		}
	}
}
