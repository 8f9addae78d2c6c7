/*
 * Robolectric tests for ShareDialog's two flows, opened through open() with a fixed textToShare
 * and an AppSettings pointed at the default preferences. With "gift", the dialog shows that text
 * and labels OK with sharetofbfriend. Its Facebook and share buttons both send the view_value
 * string, and the share button also unlocks an achievement. With "plusbutton", both share buttons
 * are gone and another button opens the googleplus address. OK starts Game and records the plus
 * gift as used, so a second attempt only raises the error1 toast.
 */
package com.obleria.searchword.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.obleria.searchword.R;
import com.obleria.searchword.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * ShareDialog's two flows: "gift" as Home's gift button starts it, and "plusbutton".
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

	/**
	 * These ids are the ones the tests use to find and click the OK, Facebook and share buttons.
	 */
	static final int OK = android.support.v7.appcompat.R.drawable.abc_list_pressed_holo_light;
	static final int FACEBOOK = com.google.android.gms.R.drawable.common_google_signin_btn_icon_dark_normal_background;
	static final int SHARE = com.google.android.gms.R.drawable.common_google_signin_btn_icon_disabled;

	@Before
	public void freshStart() {
		// As Home, which opens the dialog, has set them.
		AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static ShareDialog open(String source) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDialog.class)
				.putExtra("source", source).putExtra("textToShare", "You got 100 free points");
		return Robolectric.buildActivity(ShareDialog.class, intent).setup().get();
	}

	@Test
	public void giftShowsTheTextOffersSharingAndOkCloses() {
		ShareDialog dialog = open("gift");
		assertEquals("You got 100 free points", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		assertEquals(dialog.getString(R.string.sharetofbfriend), ((TextView) dialog.findViewById(OK)).getText().toString());
		assertEquals(View.VISIBLE, dialog.findViewById(FACEBOOK).getVisibility());
		dialog.findViewById(FACEBOOK).performClick();
		// The Facebook button starts an activity for result, and its EXTRA_TEXT is view_value, not
		// the textToShare extra.
		assertEquals(dialog.getString(R.string.view_value),
				shadowOf(dialog).getNextStartedActivityForResult().intent.getStringExtra(Intent.EXTRA_TEXT));
		// The unlocked list is cleared, so the contains check further on proves that this share
		// click did the unlock.
		Games.Achievements.unlocked().clear();
		// The test signs in before clicking share and only then expects the achievement.
		dialog.beginUserInitiatedSignIn();
		dialog.findViewById(SHARE).performClick();
		assertTrue(Games.Achievements.unlocked().contains(dialog.getString(R.string.achievement_cli_cli)));
		// The share intent is wrapped in an ACTION_CHOOSER, so its text is read from the inner
		// EXTRA_INTENT.
		Intent chooser = shadowOf(dialog).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(dialog.getString(R.string.view_value),
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		dialog.findViewById(OK).performClick();
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void plusButtonGiftOpensGameOnlyOnce() {
		ShareDialog first = open("plusbutton");
		assertEquals(first.getString(R.string.addagift), ((TextView) first.findViewById(R.id.message)).getText().toString());
		assertEquals(View.GONE, first.findViewById(FACEBOOK).getVisibility());
		assertEquals(View.GONE, first.findViewById(SHARE).getVisibility());
		// Clicking this id opens the googleplus address, so it is the Google+ button.
		first.findViewById(android.support.v7.appcompat.R.drawable.abc_ic_voice_search_api_material).performClick();
		assertEquals(first.getString(R.string.googleplus), shadowOf(first).getNextStartedActivityForResult().intent.getDataString());
		// One entry is taken off the started-activity queue before OK is clicked, so the next read
		// gets the intent that OK starts.
		shadowOf(first).getNextStartedActivity();
		first.findViewById(OK).performClick();
		assertEquals(Game.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		assertTrue(first.isFinishing());
		assertTrue(AppSettings.isPlusGiftUsed());

		ShareDialog again = open("plusbutton");
		again.findViewById(OK).performClick();
		// The used flag was saved in the same preferences, so this second OK only toasts error1,
		// stays open and starts nothing.
		assertEquals(again.getString(R.string.error1), ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
		assertEquals(null, shadowOf(again).getNextStartedActivity());
	}
}
