// Stand-in for Google Mobile Ads' AdListener (Play services ads): a plain stand-in whose callbacks do
// nothing until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
