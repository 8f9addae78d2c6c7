/*
 * Drives the Home activity through Robolectric, with preferences and ad state reset before each
 * test. It covers the first-run language choice, the language flags, Play, sound, the gift,
 * sharing, sign-in, the consent page, the promotion dialog and the back button. Results are
 * checked through the intents Home starts, its toasts, view visibility and AppSettings values.
 * AppSettings preferences start null, so Home sets them up itself when it starts.
 */
package com.obleria.searchword.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.widget.FacebookDialog;
import com.google.android.gms.games.Games;
import com.obleria.searchword.R;
import com.obleria.searchword.animation.ViewFlipAnimation;
import com.obleria.searchword.config.GiftConfig;
import com.obleria.searchword.grid.WordPlacement;
import com.obleria.searchword.util.AdManager;
import com.obleria.searchword.util.AppSettings;
import com.obleria.searchword.util.GameReset;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen's jobs, through Home as SplashScreen starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * These are the view ids under which Home's sound icon and gift button are looked up.
	 */
	static final int SOUND = com.google.android.gms.R.drawable.common_google_signin_btn_icon_light_normal_background;
	static final int GIFT = com.google.android.gms.R.drawable.common_google_signin_btn_text_dark_normal;

	@Before
	public void freshStart() {
		AppSettings.preferences = null;
		GameReset.preferences = null;
		// Ad state is reset with the application context before each test as well.
		AdManager.resetAds(RuntimeEnvironment.getApplication());
	}

	static Home start() {
		return Robolectric.buildActivity(Home.class).setup().get();
	}

	static Home start(Intent intent) {
		return Robolectric.buildActivity(Home.class, intent).setup().get();
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Taps Play and lets the flip run to its end. */
	static Intent play(Home home) {
		home.findViewById(R.id.sign_in_animated).performClick();
		// One second lets the flip animation end and Game start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return next(home);
	}

	@Test
	public void firstRunTakesTheDeviceLanguageWhenSupported() {
		// The es qualifier sets the device language, which is taken because it is supported. An
		// unsupported ja falls back to en.
		RuntimeEnvironment.setQualifiers("es");
		start();
		assertEquals("es", AppSettings.getLanguage());

		// The stored language is removed so that the second start is a first run again.
		AppSettings.preferences.edit().remove("language").apply();
		RuntimeEnvironment.setQualifiers("ja");
		start();
		assertEquals("en", AppSettings.getLanguage());
	}

	@Test
	public void flagSwitchesTheLanguageAndTheNextBoardStartsOverInIt() {
		Home home = start();
		// Level 4 is stored so that the drop back to level 1 after the switch can be seen.
		AppSettings.preferences.edit().putInt("level", 4).apply();
		home.findViewById(R.id.btn_flag_uk).performClick();
		assertEquals("Ukrainian", ShadowToast.getTextOfLatestToast());
		assertEquals("uk", AppSettings.getLanguage());
		// The switch finishes Home, and the Home it starts runs in the new locale.
		assertTrue(home.isFinishing());

		Home again = start(next(home));
		assertEquals("uk", again.getResources().getConfiguration().locale.getLanguage());
		Game game = Robolectric.buildActivity(Game.class, play(again)).setup().get();
		assertEquals(1, AppSettings.getLevel());
		// Every placed word has to exist in the words_uk table of the word database, and more than
		// half the letters have to be Cyrillic.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(game.getFilesDir() + "bbdd.db", null, SQLiteDatabase.OPEN_READONLY);
		for (WordPlacement placed : game.board.getPlacements()) {
			if (!placed.getWord().equals("NO_DATA_FOUND")) {
				Cursor found = db.rawQuery("SELECT 1 FROM words_uk WHERE WORD = ?", new String[] { placed.getWord() });
				assertTrue(placed.getWord(), found.moveToFirst());
				found.close();
			}
		}
		db.close();
		int cyrillic = 0;
		for (String letter : game.board.getLetters()) {
			if (Character.UnicodeBlock.of(letter.charAt(0)) == Character.UnicodeBlock.CYRILLIC) {
				cyrillic++;
			}
		}
		assertTrue(cyrillic > game.board.getLetters().length / 2);
	}

	@Test
	public void playButtonFlipsAndOpensGame() {
		Home home = start();
		View button = home.findViewById(R.id.sign_in_animated);
		button.performClick();
		// The click starts a ViewFlipAnimation, and Game opens only after the animation ends.
		assertTrue(button.getAnimation() instanceof ViewFlipAnimation);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(Game.class.getName(), next(home).getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void soundIconSwitchesSoundOffAndOnAndShowsWhich() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		Home home = start();
		ImageView icon = home.findViewById(SOUND);
		// The drawable resource id the icon was created from shows which state it is in.
		int on = shadowOf(icon.getDrawable()).getCreatedFromResId();
		icon.performClick();
		// The click sound still plays as sound is turned off.
		assertTrue(home.mediaPlayer.isPlaying());
		assertFalse(AppSettings.isSoundOn());
		assertEquals(R.drawable.mute_enabled, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// A new Home reads the stored off state and shows ic_action_mute, while the icon that was
		// clicked shows mute_enabled.
		assertEquals(R.drawable.ic_action_mute,
				shadowOf(((ImageView) start().findViewById(SOUND)).getDrawable()).getCreatedFromResId());
		icon.performClick();
		assertTrue(AppSettings.isSoundOn());
		assertEquals(on, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void unlockedGiftAddsPointsAndOpensShareDialogWithTheGiftText() {
		AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// The gift starts hidden, and after unlockGift a new Home shows it.
		assertEquals(View.INVISIBLE, start().findViewById(GIFT).getVisibility());
		AppSettings.unlockGift();
		Home home = start();
		View gift = home.findViewById(GIFT);
		assertEquals(View.VISIBLE, gift.getVisibility());
		gift.performClick();
		// Claiming the gift adds one of the three gift values to a score of zero, so the score
		// equals the points given.
		int points = AppSettings.getScore();
		assertTrue(Arrays.asList(GiftConfig.firstGiftValue, GiftConfig.secondGiftValue, GiftConfig.thirdGiftValue)
				.contains(points));
		Intent share = next(home);
		assertEquals(ShareDialog.class.getName(), share.getComponent().getClassName());
		assertEquals("gift", share.getStringExtra("source"));
		// The share text is gift_share_txt filled with those points. Afterwards the gift is hidden
		// and no longer available.
		assertEquals(home.getString(R.string.gift_share_txt, String.valueOf(points)), share.getStringExtra("textToShare"));
		assertEquals(View.INVISIBLE, gift.getVisibility());
		assertFalse(AppSettings.isGiftAvailable());
	}

	@Test
	public void shareOpensTheChooserWithTheLink() {
		Home home = start();
		home.findViewById(R.id.shareTwitterAnimated).performClick();
		Intent chooser = next(home);
		// The intent wrapped inside the chooser carries view_value as its text.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(home.getString(R.string.view_value), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void facebookSharesTheLinkThroughTheStandIn() {
		Home home = start();
		home.findViewById(R.id.shareFacebookAnimated).performClick();
		// The share starts for a result with FacebookDialog's request code and carries view_value
		// as its text.
		ShadowActivity.IntentForResult shared = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(FacebookDialog.PendingCall.REQUEST_CODE, shared.requestCode);
		assertEquals(home.getString(R.string.view_value), shared.intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void signInOutAchievementsAndLeaderboardThroughTheStandIns() {
		Home home = start();
		assertEquals(View.GONE, home.findViewById(
				com.google.android.gms.R.drawable.common_google_signin_btn_text_light_normal_background).getVisibility());
		View signIn = home.findViewById(R.id.sign_in_standard);
		View signOut = home.findViewById(R.id.sign_out_standard);
		signIn.performClick();
		// Signing in connects the API client and swaps the sign-in view for the sign-out view.
		assertTrue(home.getApiClient().isConnected());
		assertEquals(View.GONE, signIn.getVisibility());
		assertEquals(View.VISIBLE, signOut.getVisibility());

		home.findViewById(R.id.achievement_standard_collapsed_icon).performClick();
		ShadowActivity.IntentForResult shown = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(Games.Achievements.SHOW_ACHIEVEMENTS, shown.intent.getAction());
		// Achievements open with request code 1, and the leaderboard opens with request code 2 for
		// leaderboard_id.
		assertEquals(1, shown.requestCode);
		home.findViewById(R.id.leaderboard_standard_collapsed_icon).performClick();
		shown = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(home.getString(R.string.leaderboard_id), shown.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
		assertEquals(2, shown.requestCode);

		signOut.performClick();
		assertFalse(home.getApiClient().isConnected());
		assertEquals(View.VISIBLE, signIn.getVisibility());
		assertEquals(View.GONE, signOut.getVisibility());
		// Signed out, achievements sign in first.
		home.findViewById(R.id.achievement_standard_collapsed_icon).performClick();
		assertTrue(home.getApiClient().isConnected());
		// No screen opens on that click; only the sign-in happens.
		assertEquals(null, shadowOf(home).getNextStartedActivityForResult());
	}

	@Test
	public void consentPageLocksTheButtonsUntilAgreeAndLinksThePolicy() {
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// A SIM country of de makes Home show the consent page at start.
		shadowOf(telephony).setSimCountryIso("de");
		Home home = start();
		View page = home.findViewById(R.id.eu_consent_page);
		assertEquals(View.VISIBLE, page.getVisibility());
		View flag = home.findViewById(R.id.btn_flag_de);
		// Until Agree is clicked, buttons such as the flag have no click listener.
		assertFalse(flag.hasOnClickListeners());
		TextView policy = home.findViewById(R.id.policy_url);
		assertTrue(policy.getText().toString().contains("privacy policy"));
		policy.performClick();
		// Clicking the policy text opens the policy page through a view intent.
		assertEquals("https://policy.example/privacy/", next(home).getDataString());

		home.findViewById(R.id.agree_button).performClick();
		assertEquals(View.GONE, page.getVisibility());
		// Agreeing hides the page and attaches the listeners.
		assertTrue(flag.hasOnClickListeners());
		assertTrue(home.findViewById(R.id.shareTwitterAnimated).hasOnClickListeners());
		// The agreement is stored, so a later Home starts with the page hidden.
		assertEquals(View.GONE, start().findViewById(R.id.eu_consent_page).getVisibility());
	}

	@Test
	public void promotionOpensAdDialogWhoseInstallOpensTheStore() {
		Home home = start();
		ImageView ad = home.findViewById(R.id.ad);
		assertEquals(View.VISIBLE, ad.getVisibility());
		// The promotion image animates between two frames.
		assertEquals(2, ((AnimationDrawable) ad.getBackground()).getNumberOfFrames());
		ad.performClick();
		Intent open = next(home);
		String name = open.getStringExtra("appname");
		AdDialog dialog = Robolectric.buildActivity(AdDialog.class, open).setup().get();
		// The dialog title is the string resource named after the appname extra.
		int title = dialog.getResources().getIdentifier("internal_ad_" + name + "_title", "string", dialog.getPackageName());
		assertEquals(dialog.getString(title),
				((TextView) dialog.findViewById(android.support.v7.appcompat.R.drawable.abc_item_background_holo_light)).getText().toString());
		assertTrue(((ImageView) dialog.findViewById(android.support.v7.appcompat.R.drawable.abc_list_longpressed_holo)).getDrawable() != null);
		dialog.findViewById(android.support.v7.appcompat.R.drawable.abc_list_pressed_holo_light).performClick();
		// Install opens the store page for the packagename extra and finishes the dialog.
		assertEquals("market://details?id=" + open.getStringExtra("packagename"), next(dialog).getDataString());
		assertTrue(dialog.isFinishing());

		AdDialog closed = Robolectric.buildActivity(AdDialog.class, open).setup().get();
		// Closing finishes the dialog without starting anything.
		closed.findViewById(android.support.v7.appcompat.R.drawable.abc_list_selector_background_transition_holo_light).performClick();
		assertTrue(closed.isFinishing());
		assertEquals(null, next(closed));
	}

	@Test
	public void backShowsTheTipOnceThenLeavesUnlessATouchBesidePlayCameBetween() {
		Home home = start();
		// The first back shows tip_to_exit and stays on Home.
		home.onBackPressed();
		assertEquals(home.getString(R.string.tip_to_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());

		shadowOf(Looper.getMainLooper()).idle();
		int[] at = new int[2];
		home.findViewById(R.id.sign_in_and_play_bar_bubble).getLocationInWindow(at);
		long now = SystemClock.uptimeMillis();
		// A tap on the bubble beside Play makes the next back show the tip a second time instead
		// of leaving, and the back after that exits.
		home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
		home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
		home.onBackPressed();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
