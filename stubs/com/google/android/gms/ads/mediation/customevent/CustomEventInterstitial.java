// Stand-in for Google Mobile Ads' CustomEventInterstitial (Play services ads mediation): a plain
// stand-in interface; mediation asks a custom event for an interstitial and to show it.
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdRequest;

public interface CustomEventInterstitial {
	void requestInterstitialAd(Context context, CustomEventInterstitialListener listener,
			String serverParameter, MediationAdRequest mediationAdRequest, Bundle customEventExtras);

	void showInterstitial();
}
