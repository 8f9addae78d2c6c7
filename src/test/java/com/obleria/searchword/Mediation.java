/*
 * Builds a bare Activity as host and loads each custom event by reflection through its no-argument
 * constructor. Each one is driven with listeners that only print. After every request or show, the
 * main looper is idled so callbacks posted there print before the next step. Nothing is asserted,
 * so the run fails only if a call throws.
 */
package com.obleria.searchword;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Example, not a test: does the ads mediation host's part for the app's two Amazon custom events,
 * under Robolectric. It creates each custom event by its class name, requests a banner and an
 * interstitial, shows the interstitial, and prints what the mediation listener hears.
 * Run with: mvn -q test -Dtest=Mediation
 */
@RunWith(RobolectricTestRunner.class)
public class Mediation {

	@Test
	public void run() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();

		// Loading by name avoids a compile-time reference to the class. A missing class or
		// constructor ends the run with a reflection exception.
		CustomEventBanner banner = (CustomEventBanner) Class.forName("com.obleria.searchword.view.AmazonAd")
				.getDeclaredConstructor().newInstance();
		// The arguments after the listener follow the CustomEventBanner order: server parameter,
		// banner size of 320 by 50, no mediation ad request, and an empty extras bundle.
		banner.requestBannerAd(host, new CustomEventBannerListener() {
			public void onAdLoaded(View view) {
				System.out.println("Mediation heard: banner loaded, view " + view.getClass().getSimpleName());
			}

			public void onAdFailedToLoad(int errorCode) {
				System.out.println("Mediation heard: banner failed to load, code " + errorCode);
			}

			public void onAdClicked() {
				System.out.println("Mediation heard: banner clicked");
			}

			public void onAdClosed() {
				System.out.println("Mediation heard: banner closed");
			}
		}, "amazon-banner", new AdSize(320, 50), null, new Bundle());
		// Callbacks the banner posted to the main thread run here, so their lines print before the
		// interstitial is requested.
		shadowOf(Looper.getMainLooper()).idle();

		CustomEventInterstitial interstitial = (CustomEventInterstitial) Class.forName("com.obleria.searchword.view.AmazonInt")
				.getDeclaredConstructor().newInstance();
		// Same argument order as the banner, without a size.
		interstitial.requestInterstitialAd(host, new CustomEventInterstitialListener() {
			public void onAdLoaded() {
				System.out.println("Mediation heard: interstitial loaded");
			}

			public void onAdFailedToLoad(int errorCode) {
				System.out.println("Mediation heard: interstitial failed to load, code " + errorCode);
			}

			public void onAdClosed() {
				System.out.println("Mediation heard: interstitial closed");
			}
		}, "amazon-interstitial", null, new Bundle());
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Mediation: show the interstitial");
		// The show is called whatever the listener heard before, so the output shows what the
		// custom event does after either a load or a failure.
		interstitial.showInterstitial();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
