// Stand-in for Google Mobile Ads' CustomEventBannerListener (Play services ads mediation): a plain
// stand-in interface through which a custom event reports its banner.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
	void onAdLoaded(View view);

	void onAdFailedToLoad(int errorCode);

	void onAdClicked();

	void onAdClosed();
}
