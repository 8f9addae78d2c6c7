// Stand-in for Google Mobile Ads' DFP PublisherAdRequest (Play services ads): a plain stand-in; with no
// ad server, test devices change nothing.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {
	private PublisherAdRequest() {
	}

	public static final class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
