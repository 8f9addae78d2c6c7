// Stand-in for Amazon Mobile Ads' AdSize: a plain stand-in with the one banner size the code uses.
package com.amazon.device.ads;

public final class AdSize {
	public static final AdSize SIZE_320x50 = new AdSize();

	private AdSize() {
	}
}
