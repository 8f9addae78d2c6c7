/*
 * Runs the Game activity through Robolectric and plays it by dispatching touch events at cell
 * centres. It covers word finding, hints, the bought solve, reset, restoring after leaving, the
 * finish, bonus and level-complete panels, and the bonus clock. Game's state lives in the static
 * AppSettings and GameReset preferences, which every test points at one default store with English
 * as the language. Work posted to the main looper, including the delays after a finish, runs only
 * when the looper is idled or advanced.
 */
package com.obleria.searchword.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.obleria.searchword.R;
import com.obleria.searchword.config.GiftConfig;
import com.obleria.searchword.grid.WordPlacement;
import com.obleria.searchword.util.AppSettings;
import com.obleria.searchword.util.GameReset;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The game screen's jobs, through Game as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Before
	public void freshStart() {
		// Both static fields are cleared and then set to the same default preferences instance, so
		// saved boards and settings come from one store.
		AppSettings.preferences = null;
		GameReset.preferences = null;
		Context context = RuntimeEnvironment.getApplication();
		AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(context);
		GameReset.preferences = AppSettings.preferences;
		AppSettings.setLanguage("en");
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<WordPlacement> words(Game game) {
		// Placements whose word is NO_DATA_FOUND are left out, so only the remaining words are
		// counted and traced.
		List<WordPlacement> words = new ArrayList<>();
		for (WordPlacement wp : game.board.getPlacements()) {
			if (!wp.getWord().equals("NO_DATA_FOUND")) {
				words.add(wp);
			}
		}
		return words;
	}

	/** Sends a finger's touch on cell (x, y) through the Game window, as a player does. */
	private static void touch(Game game, int action, int x, int y) {
		// The cell size is the display width less 10 pixels, divided by the board size. Because
		// this is integer division, any remainder is dropped.
		int width = ((WindowManager) game.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		float cell = (width - 10) / game.board.getSize();
		int[] at = new int[2];
		game.findViewById(R.id.canvas).getLocationInWindow(at);
		long now = SystemClock.uptimeMillis();
		// Each touch lands at the centre of cell (x, y), 10 pixels in from the canvas's window
		// position. For example, a width of 490 on an 8-cell board gives 60-pixel cells, so cell
		// (2, 1) is hit at canvas x + 160 and canvas y + 100.
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 10 + cell / 2 + cell * x, at[1] + 10 + cell / 2 + cell * y, 0));
	}

	/** Drags a finger from cell (x1, y1) to cell (x2, y2). */
	private static void trace(Game game, int x1, int y1, int x2, int y2) {
		// Idling first runs anything already posted to the main looper before the drag begins.
		idle();
		touch(game, MotionEvent.ACTION_DOWN, x1, y1);
		touch(game, MotionEvent.ACTION_MOVE, x2, y2);
		touch(game, MotionEvent.ACTION_UP, x2, y2);
	}

	private static void trace(Game game, WordPlacement wp) {
		trace(game, wp.getStartX(), wp.getStartY(), wp.getCursorX(), wp.getCursorY());
	}

	private static String text(Game game, int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	@Test
	public void tracingAListedWordFindsItAndAWrongTraceDoesNot() {
		// Gives every media source a 300 ms duration with no prepare delay, so the found-word
		// sound can start and be seen playing.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		List<WordPlacement> words = words(game);
		assertTrue(words.size() >= 5);
		assertTrue(text(game, R.id.wordList).contains(words.get(0).getWord()));

		WordPlacement first = words.get(0);
		// A tap on a single cell does not count, even on the word's first letter, and leaves both
		// the score and the progress unchanged.
		trace(game, first.getStartX(), first.getStartY(), first.getStartX(), first.getStartY());
		assertFalse(first.isFound());
		assertEquals(0, AppSettings.getScore());
		assertEquals("0/" + words.size(), text(game, R.id.progress));
		// A drag that starts a cell late, then a tap on the first letter, finds nothing
		trace(game, first.getStartX() + Integer.signum(first.getCursorX() - first.getStartX()),
				first.getStartY() + Integer.signum(first.getCursorY() - first.getStartY()), first.getCursorX(), first.getCursorY());
		touch(game, MotionEvent.ACTION_DOWN, first.getStartX(), first.getStartY());
		touch(game, MotionEvent.ACTION_UP, first.getStartX(), first.getStartY());
		assertFalse(first.isFound());

		// The full drag from start to cursor finds the word: the score rises by wordScore,
		// progress shows one found, and the word takes the first palette colour.
		trace(game, first);
		assertTrue(first.isFound());
		assertTrue(game.soundPlayer.isPlaying());
		assertEquals(GiftConfig.wordScore, AppSettings.getScore());
		assertEquals("1/" + words.size(), text(game, R.id.progress));
		// Only the RGB bits are compared, so the alpha given to the colour does not matter.
		assertEquals(Color.parseColor(GiftConfig.colorPalette[0]) & 0xFFFFFF, first.getColor() & 0xFFFFFF);
	}

	@Test
	public void aHintCostsHintCostAndNeedsEnoughScore() {
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		// With a score of zero, the hint is refused with the low-score toast and reveals nothing.
		game.findViewById(R.id.hint).performClick();
		assertEquals(game.getString(R.string.low_score), ShadowToast.getTextOfLatestToast());
		assertEquals(0, AppSettings.getScore());
		for (WordPlacement wp : words(game)) {
			assertFalse(wp.isFound());
		}

		// A score of hintCost + 5 pays for one hint and leaves 5.
		AppSettings.addScore(GiftConfig.hintCost + 5);
		// Signing in first lets the achievement that the hint unlocks be read back through
		// Games.Achievements.
		game.beginUserInitiatedSignIn();
		game.findViewById(R.id.hint).performClick();
		assertTrue(Games.Achievements.unlocked().contains(game.getString(R.string.achievement_cubed_octopus)));
		assertEquals(5, AppSettings.getScore());
		int found = 0;
		for (WordPlacement wp : words(game)) {
			found += wp.isFound() ? 1 : 0;
		}
		assertEquals(1, found);
		assertEquals("1/" + words(game).size(), text(game, R.id.progress));
		assertFalse(game.finishing);

		// The hint that reveals the last word finishes the board
		AppSettings.addScore(GiftConfig.hintCost * words(game).size());
		for (int i = 1; i < words(game).size(); i++) {
			game.findViewById(R.id.hint).performClick();
		}
		assertTrue(game.finishing);
		assertNotNull(game.findViewById(R.id.finishPanel).getAnimation());
	}

	@Test
	public void buyingTheSolveThroughOkCancelDialogFindsEveryWordAndFinishesTheBoard() {
		ActivityController<Game> controller = Robolectric.buildActivity(Game.class).setup();
		Game game = controller.get();
		// This intent asks about buying the solve. The dialog's OK answer is then handed back to
		// Game as a new intent, which has to find every word.
		Intent ask = new Intent(game, OkCancelDialog.class).putExtra("source", "Buy").putExtra("textToShare", "?");
		OkCancelDialog dialog = Robolectric.buildActivity(OkCancelDialog.class, ask).setup().get();
		dialog.findViewById(OkCancelDialogTest.OK).performClick();
		controller.newIntent(shadowOf(dialog).getNextStartedActivity());
		for (WordPlacement wp : words(game)) {
			assertTrue(wp.isFound());
		}
		assertTrue(game.finishing);
		assertNotNull(game.findViewById(R.id.finishPanel).getAnimation());
	}

	@Test
	public void resetThroughOkCancelDialogGivesAFreshBoard() {
		ActivityController<Game> controller = Robolectric.buildActivity(Game.class).setup();
		Game game = controller.get();
		// The letters are copied before play so the fresh board can be compared against them.
		String[] letters = game.board.getLetters().clone();
		trace(game, words(game).get(0));

		game.findViewById(R.id.reset).performClick();
		Intent ask = shadowOf(game).getNextStartedActivity();
		assertEquals(OkCancelDialog.class.getName(), ask.getComponent().getClassName());
		OkCancelDialog dialog = Robolectric.buildActivity(OkCancelDialog.class, ask).setup().get();
		dialog.findViewById(android.support.v7.appcompat.R.drawable.abc_list_pressed_holo_light).performClick();
		// Confirming in the dialog answers with an intent whose Source extra is Restart.
		Intent answer = shadowOf(dialog).getNextStartedActivity();
		assertEquals("Restart", answer.getStringExtra("Source"));

		// Delivering the answer finishes this Game. Once it is torn down, the activity it started
		// builds a board with different letters and no words found.
		controller.newIntent(answer);
		assertTrue(game.isFinishing());
		controller.pause().stop().destroy();
		Intent next = shadowOf(game).getNextStartedActivity();
		Game fresh = Robolectric.buildActivity(Game.class, next).setup().get();
		assertFalse(Arrays.equals(letters, fresh.board.getLetters()));
		assertEquals("0/" + words(fresh).size(), text(fresh, R.id.progress));
	}

	@Test
	public void leavingAndComingBackRestoresTheBoard() {
		ActivityController<Game> controller = Robolectric.buildActivity(Game.class).setup();
		Game game = controller.get();
		String[] letters = game.board.getLetters().clone();
		// The second word is found before leaving, so restoring both a found word and its colour
		// can be checked.
		WordPlacement found = words(game).get(1);
		trace(game, found);
		int color = found.getColor();
		controller.pause().stop().destroy();

		// A new Game started without an intent comes back with the same letters, the found word
		// with its colour, and one word counted.
		Game back = Robolectric.buildActivity(Game.class).setup().get();
		assertTrue(Arrays.equals(letters, back.board.getLetters()));
		WordPlacement again = words(back).get(1);
		assertEquals(found.getWord(), again.getWord());
		assertTrue(again.isFound());
		assertEquals(color, again.getColor());
		assertEquals("1/" + words(back).size(), text(back, R.id.progress));
	}

	@Test
	public void findingTheLastWordShowsTheFinishPanelAndTheNextBoardFollows() {
		ActivityController<Game> controller = Robolectric.buildActivity(Game.class).setup();
		Game game = controller.get();
		// Every word not already found is traced, which completes the board.
		for (WordPlacement wp : words(game)) {
			if (!wp.isFound()) {
				trace(game, wp);
			}
		}
		assertTrue(game.finishing);
		assertNotNull(game.findViewById(R.id.finishPanel).getAnimation());
		// The level score text is next_level, formatted with totalLevels.
		assertEquals(game.getString(R.string.next_level, String.valueOf(GiftConfig.totalLevels)), text(game, R.id.levelScore));
		// Three seconds lets the delay after finishing run, which starts the next Game and
		// finishes this one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(Game.class.getName(), next.getComponent().getClassName());
		assertTrue(game.isFinishing());
		assertEquals(1, AppSettings.getSolvedCount());
		// One solved board brings the solved count to 1 and levelsCompleted to 2.
		assertEquals(2, AppSettings.getLevelsCompleted());

		controller.pause().stop().destroy();
		Game fresh = Robolectric.buildActivity(Game.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Two seconds into the next Game, the level label reads 2 of totalLevels.
		assertEquals("2/" + GiftConfig.totalLevels, text(fresh, R.id.levelLabel));
	}

	@Test
	public void aStreakInTheBonusRangeShowsTheBonusPanelUntilOk() {
		// A streak of bonusMinLevel puts this board's finish in the bonus range.
		AppSettings.preferences.edit().putInt("streak", GiftConfig.bonusMinLevel).apply();
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		for (WordPlacement wp : words(game)) {
			trace(game, wp);
		}
		assertEquals(game.getString(R.string.bonus), text(game, R.id.levelTitle));
		assertEquals(game.getString(R.string.bonus_desc), text(game, R.id.levelScore));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// The panel stays up after the delay, and no Game starts until OK is clicked.
		assertEquals(View.VISIBLE, game.findViewById(R.id.inner_main_view).getVisibility());
		assertEquals(null, shadowOf(game).getNextStartedActivity());
		game.findViewById(R.id.okButton).performClick();
		assertEquals(Game.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theLastBoardOfALevelSignedInShowsLevelCompleteAndItsOkLeadsOn() {
		// With levelsCompleted at totalLevels, this board is the last of its level. Signing in on
		// Home first lets the leaderboard submission be read.
		AppSettings.preferences.edit().putInt("levelsCompleted", GiftConfig.totalLevels).apply();
		Robolectric.buildActivity(Home.class).setup().get().findViewById(R.id.sign_in_standard).performClick();
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		// Recorded scores are cleared after Game starts, so only what finishing this board submits
		// is checked.
		Games.Leaderboards.scores().clear();
		for (WordPlacement wp : words(game)) {
			trace(game, wp);
		}
		assertEquals(game.getString(R.string.level_complete), text(game, R.id.levelTitle));
		// Finishing the level submits 1 to the ranks leaderboard and raises the level to 2.
		assertEquals(Long.valueOf(1), Games.Leaderboards.scores().get(game.getString(R.string.leaderboard_multiverse_ranks)));
		assertEquals(2, AppSettings.getLevel());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.VISIBLE, game.findViewById(R.id.inner_main_view).getVisibility());
		assertEquals(null, shadowOf(game).getNextStartedActivity());

		game.findViewById(R.id.okButton).performClick();
		assertEquals(Game.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void theClockFiresABonusAfterFifteenSecondsOfPlayAndARestoredBoardKeepsItsClock() {
		ActivityController<Game> controller = Robolectric.buildActivity(Game.class).setup();
		Game game = controller.get();
		// At 14 seconds no bonus has fired. By 17 seconds exactly one has, after 15 seconds of
		// play.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
		assertEquals(0, AppSettings.getBonusCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, AppSettings.getBonusCount());
		// timeSpent is kept in milliseconds.
		assertTrue(game.timeSpent >= 16000);
		assertNotEquals(0, game.gameTimer.getLastBonusTime());

		controller.pause().stop().destroy();
		// A Game rebuilt after destroy keeps its saved clock, so two more seconds of play add no
		// second bonus.
		Robolectric.buildActivity(Game.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(1, AppSettings.getBonusCount());
	}
}
