// Stand-in for Amazon Mobile Ads' AdError: a plain stand-in type for a failure's code and message, which
// the SDK hands to a listener. Loads never fail here, so none is made.
package com.amazon.device.ads;

public abstract class AdError {
	public abstract int getCode();

	public abstract String getMessage();
}
