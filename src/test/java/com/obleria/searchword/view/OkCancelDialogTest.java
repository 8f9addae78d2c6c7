/*
 * Robolectric tests that drive OkCancelDialog with the "source" and "textToShare" extras Game
 * passes, and check its message, its OK label, the intents it starts and the rate-prompt state in
 * AppSettings. Before each test, freshStart points AppSettings at the default shared preferences
 * and sets solvedCount to 5. Each dialog comes from open(), which builds the activity, sets it up
 * and gives it window focus. The Rate tests then step through the dialog's two rate screens, and
 * the Restart/Buy test checks the reply sent back to Game.
 */
package com.obleria.searchword.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.obleria.searchword.R;
import com.obleria.searchword.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * OkCancelDialog as Game starts it: source "Rate", "Restart" or "Buy".
 */
@RunWith(RobolectricTestRunner.class)
public class OkCancelDialogTest {

	/**
	 * The tests find and click the dialog's OK button by this id.
	 */
	static final int OK = android.support.v7.appcompat.R.drawable.abc_list_pressed_holo_light;

	@Before
	public void freshStart() {
		// AppSettings.preferences is static, so it is set again before each test. At solvedCount 5
		// the first test expects shouldShowRate() to be true.
		AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		AppSettings.preferences.edit().putInt("solvedCount", 5).apply();
	}

	static OkCancelDialog open(String source) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OkCancelDialog.class)
				.putExtra("source", source).putExtra("textToShare", source + "?");
		return Robolectric.buildActivity(OkCancelDialog.class, intent).setup().windowFocusChanged(true).get();
	}

	static String message(OkCancelDialog dialog) {
		return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
	}

	@Test
	public void rateAsksEnjoyThenRateAndOpensTheStore() {
		assertTrue(AppSettings.shouldShowRate());
		OkCancelDialog dialog = open("Rate");
		assertEquals(dialog.getString(R.string.enjoythegame), message(dialog));
		assertEquals(dialog.getString(R.string.enjoy), ((TextView) dialog.findViewById(OK)).getText().toString());
		// A back press on the first screen must leave the dialog open.
		dialog.onBackPressed();
		assertFalse(dialog.isFinishing());
		dialog.findViewById(OK).performClick();
		assertEquals(dialog.getString(R.string.rateit), message(dialog));
		dialog.findViewById(OK).performClick();
		// A second OK opens the store page and finishes the dialog. Rate is not offered again
		// afterwards.
		assertEquals("market://details?id=com.obleria.searchword", shadowOf(dialog).getNextStartedActivity().getDataString());
		assertTrue(dialog.isFinishing());
		assertFalse(AppSettings.shouldShowRate());
	}

	@Test
	public void rateCancelPostponesInTheSecondStepAndStopsAskingInTheFirst() {
		OkCancelDialog later = open("Rate");
		later.findViewById(OK).performClick();
		// Cancel on the second screen only postpones the prompt. It stays hidden until solvedCount
		// reaches 10 and then shows again.
		later.findViewById(R.id.cancelbutton).performClick();
		assertTrue(later.isFinishing());
		assertFalse(AppSettings.shouldShowRate());
		AppSettings.preferences.edit().putInt("solvedCount", 10).apply();
		assertTrue(AppSettings.shouldShowRate());

		OkCancelDialog never = open("Rate");
		// Cancel on the first screen starts nothing and keeps the prompt off, even at solvedCount
		// 10.
		never.findViewById(R.id.cancelbutton).performClick();
		assertTrue(never.isFinishing());
		assertEquals(null, shadowOf(never).getNextStartedActivity());
		assertFalse(AppSettings.shouldShowRate());
	}

	@Test
	public void restartAndBuyAnswerGameOnOkAndJustCloseOnCancel() {
		for (String source : new String[] { "Restart", "Buy" }) {
			OkCancelDialog dialog = open(source);
			assertEquals(source + "?", message(dialog));
			dialog.findViewById(OK).performClick();
			Intent game = shadowOf(dialog).getNextStartedActivity();
			assertEquals(Game.class.getName(), game.getComponent().getClassName());
			// Game reads the reply under "Source" with a capital S, not under the dialog's own
			// "source" key.
			assertEquals(source, game.getStringExtra("Source"));
			// The flag is tested by masking, because other flags may also be set on the intent.
			assertTrue((game.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
			assertTrue(dialog.isFinishing());

			OkCancelDialog cancelled = open(source);
			cancelled.findViewById(R.id.cancelbutton).performClick();
			assertTrue(cancelled.isFinishing());
			assertEquals(null, shadowOf(cancelled).getNextStartedActivity());
		}
	}
}
