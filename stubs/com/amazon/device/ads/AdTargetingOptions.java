// Stand-in for Amazon Mobile Ads' AdTargetingOptions: a plain stand-in keeping the geolocation switch.
package com.amazon.device.ads;

public final class AdTargetingOptions {
	private boolean geoLocation;

	public AdTargetingOptions enableGeoLocation(boolean enable) {
		geoLocation = enable;
		return this;
	}
}
