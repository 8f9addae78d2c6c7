// Stand-in for Google Mobile Ads' CustomEventInterstitialListener (Play services ads mediation): a
// plain stand-in interface through which a custom event reports its interstitial.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
	void onAdLoaded();

	void onAdFailedToLoad(int errorCode);

	void onAdClosed();
}
