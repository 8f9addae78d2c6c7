// Stand-in for Amazon Mobile Ads' AdRegistration: a plain stand-in with no ad server. The logging and
// testing switches change nothing here; a null or empty app key is refused with
// IllegalArgumentException.
package com.amazon.device.ads;

public final class AdRegistration {
	private AdRegistration() {
	}

	public static void enableLogging(boolean enable) {
	}

	public static void enableTesting(boolean enable) {
	}

	public static void setAppKey(String key) {
		if (key == null || key.isEmpty()) {
			throw new IllegalArgumentException("App key must not be empty");
		}
	}
}
