package com.obleria.searchword.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amazon.device.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

/**
 * Ad switches and the interstitials loaded for Game.
 */
public abstract class AdHolder {

	public static boolean debugMode = false;
	public static String testDeviceId = "TEST_DEVICE_ID";
	/** Marks every word found on the next release; a debugging aid. */
	public static boolean revealEnabled = false;

	public static PublisherInterstitialAd interstitial;
	/** The Amazon interstitial that AmazonInterstitialListener keeps once it has loaded. */
	public static InterstitialAd videoAd;

	/** Ads are off for a premium player. */
	public static boolean isAdsEnabled(Context context) {
		return !AppSettings.isPremium();
	}

	/** Ads are on and the device is online. */
	public static boolean isAdAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		return isAdsEnabled(context) && network != null && network.isConnected();
	}
}
