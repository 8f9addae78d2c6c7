// Stand-in for Amazon Mobile Ads' AdTargetingOptions: a plain stand-in; with no ad server, no
// targeting applies.
package com.amazon.device.ads;

public final class AdTargetingOptions {
	public AdTargetingOptions enableGeoLocation(boolean enable) {
		return this;
	}
}
