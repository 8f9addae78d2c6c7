// Stand-in for Amazon Mobile Ads' AdRegistration: a plain stand-in that keeps the app key and the
// logging/testing switches; a null or empty key is refused with IllegalArgumentException.
package com.amazon.device.ads;

public final class AdRegistration {
	static String appKey;
	static boolean logging;
	static boolean testing;

	private AdRegistration() {
	}

	public static void enableLogging(boolean enable) {
		logging = enable;
	}

	public static void enableTesting(boolean enable) {
		testing = enable;
	}

	public static void setAppKey(String key) {
		if (key == null || key.isEmpty()) {
			throw new IllegalArgumentException("App key must not be empty");
		}
		appKey = key;
	}
}
