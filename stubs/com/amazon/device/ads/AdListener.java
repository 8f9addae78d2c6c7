// Stand-in for Amazon Mobile Ads' AdListener: a plain stand-in interface for ad events.
package com.amazon.device.ads;

public interface AdListener {
	void onAdLoaded(Ad ad, AdProperties adProperties);

	void onAdFailedToLoad(Ad ad, AdError error);

	void onAdExpanded(Ad ad);

	void onAdCollapsed(Ad ad);

	void onAdDismissed(Ad ad);
}
