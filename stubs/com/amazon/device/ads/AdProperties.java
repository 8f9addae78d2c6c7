// Stand-in for Amazon Mobile Ads' AdProperties: a plain stand-in telling which kind of ad was loaded.
package com.amazon.device.ads;

public final class AdProperties {
	public enum AdType { IMAGE_BANNER, INTERSTITIAL }

	private final AdType adType;

	public AdProperties(AdType adType) {
		this.adType = adType;
	}

	public AdType getAdType() {
		return adType;
	}
}
