// Stand-in for Amazon Mobile Ads' AdError: a plain stand-in holding a failure's code and message.
package com.amazon.device.ads;

public final class AdError {
	private final int code;
	private final String message;

	public AdError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
