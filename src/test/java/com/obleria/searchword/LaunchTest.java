/*
 * Robolectric test of the launch path. It builds the splash activity, takes the intent that
 * activity starts, and builds Home from that same intent. It then checks that each listed control
 * is visible, actually shown on screen, and has a click listener.
 */
package com.obleria.searchword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obleria.searchword.util.AppSettings;
import com.obleria.searchword.util.GameReset;
import com.obleria.searchword.view.Home;
import com.obleria.searchword.view.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launch job: SplashScreen starts Home, whose controls are there.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashScreenStartsHomeWithItsControls() {
		// Both static preference holders are cleared first, so state left by another test in the
		// same JVM does not carry into this launch.
		AppSettings.preferences = null;
		GameReset.preferences = null;
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// The splash screen must already be finishing once setup returns.
		assertTrue(splash.isFinishing());
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(Home.class.getName(), intent.getComponent().getClassName());

		Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
		// The list mixes layout ids with one drawable id from the Play services library. Every
		// entry must resolve to a view in Home.
		for (int id : new int[] { R.id.sign_in_animated, R.id.btn_flag_en, R.id.btn_flag_es, R.id.shareTwitterAnimated,
				R.id.shareFacebookAnimated, R.id.sign_in_standard, R.id.achievement_standard_collapsed_icon,
				R.id.leaderboard_standard_collapsed_icon, com.google.android.gms.R.drawable.common_google_signin_btn_icon_light_normal_background }) {
			View control = home.findViewById(id);
			assertEquals(View.VISIBLE, control.getVisibility());
			assertTrue(control.isShown());
			assertTrue(control.hasOnClickListeners());
		}
		// After the launch, the stored language must read "en".
		assertEquals("en", AppSettings.getLanguage());
	}
}
