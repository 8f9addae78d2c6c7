/*
 * Drives the AmazonAd banner and AmazonInt interstitial custom events the way mediation does:
 * construct them reflectively, then send a request. A dynamic proxy captures every listener call,
 * and idling the main looper lets the posted load and close callbacks run. The last test clicks
 * through the TestAmazon screen's Load and Show buttons, once showing by hand and once with
 * auto-show checked.
 */
package com.obleria.searchword.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.obleria.searchword.util.AdHolder;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The Amazon custom events as mediation calls them (a new instance, then the request), and the
 * Amazon test screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AmazonTest {

	/** A mediation listener that writes down each call: its name, then its arguments. */
	@SuppressWarnings("unchecked")
	static <T> T recorder(Class<T> type, List<Object> calls) {
		// The proxy implements only the given listener interface. Each call appends the method
		// name, then its first argument if there is one, and returns null.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			calls.add(method.getName());
			if (args != null) {
				calls.add(args[0]);
			}
			return null;
		});
	}

	@Test
	public void bannerLoadReachesTheMediationListener() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		List<Object> calls = new ArrayList<>();
		// Creating the event through its no-argument constructor mirrors mediation, so that
		// constructor has to stay reachable from this package.
		AmazonAd banner = AmazonAd.class.getDeclaredConstructor().newInstance();
		banner.requestBannerAd(host, recorder(CustomEventBannerListener.class, calls), null, new AdSize(320, 50), null,
				new Bundle());
		// The load result is delivered through the main looper, so the looper is idled before the
		// recorded calls are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("onAdLoaded", calls.get(0));
		// onAdLoaded has to carry the event's own adLayout, and that layout has to be visible.
		assertSame(banner.adLayout, calls.get(1));
		assertEquals(View.VISIBLE, banner.adLayout.getVisibility());
	}

	@Test
	public void interstitialLoadIsKeptForGameAndItsShowRelaysTheClose() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		List<Object> calls = new ArrayList<>();
		AmazonInt interstitial = AmazonInt.class.getDeclaredConstructor().newInstance();
		interstitial.requestInterstitialAd(host, recorder(CustomEventInterstitialListener.class, calls), null, null,
				new Bundle());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("onAdLoaded", calls.get(0));
		// A loaded interstitial is published through the static AdHolder.videoAd, where the game
		// can pick it up later.
		assertSame(interstitial.interstitialAd, AdHolder.videoAd);
		assertTrue(AdHolder.videoAd.isReady());

		interstitial.showInterstitial();
		shadowOf(Looper.getMainLooper()).idle();
		// After the ad is shown, the last listener call recorded has to be onAdClosed.
		assertEquals("onAdClosed", calls.get(calls.size() - 1));
		// AdHolder.videoAd is static, so it is cleared here to keep it out of other tests.
		AdHolder.videoAd = null;
	}

	@Test
	public void testScreenLoadsThenShowsOrShowsByItself() {
		TestAmazon screen = Robolectric.buildActivity(TestAmazon.class).setup().get();
		// Show stays disabled until a load has succeeded, and Load is disabled while a request is
		// in flight.
		assertFalse(screen.showAdButton.isEnabled());
		screen.loadAdButton.performClick();
		assertFalse(screen.loadAdButton.isEnabled());
		shadowOf(Looper.getMainLooper()).idle();
		// A successful load is announced in a toast, and Show becomes enabled, but the ad layout
		// stays invisible until Show is clicked.
		assertEquals("eeeee onAdLoaded", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.showAdButton.isEnabled());
		assertEquals(View.INVISIBLE, screen.adLayout.getVisibility());

		screen.showAdButton.performClick();
		// Showing swaps the buttons back, Show off and Load on, ready for the next round.
		assertEquals(View.VISIBLE, screen.adLayout.getVisibility());
		assertFalse(screen.showAdButton.isEnabled());
		assertTrue(screen.loadAdButton.isEnabled());

		TestAmazon auto = Robolectric.buildActivity(TestAmazon.class).setup().get();
		// With auto-show checked, a finished load shows the ad at once and leaves the buttons as a
		// manual show would.
		auto.autoShowCheckBox.performClick();
		auto.loadAdButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, auto.adLayout.getVisibility());
		assertFalse(auto.showAdButton.isEnabled());
		assertTrue(auto.loadAdButton.isEnabled());
	}
}
