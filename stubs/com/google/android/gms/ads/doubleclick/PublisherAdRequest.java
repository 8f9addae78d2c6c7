// Stand-in for Google Mobile Ads' DFP PublisherAdRequest (Play services ads): a plain stand-in that
// keeps the test devices it was built with.
package com.google.android.gms.ads.doubleclick;

import java.util.ArrayList;
import java.util.List;

public final class PublisherAdRequest {
	private final List<String> testDevices;

	private PublisherAdRequest(List<String> testDevices) {
		this.testDevices = testDevices;
	}

	public static final class Builder {
		private final List<String> testDevices = new ArrayList<>();

		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public PublisherAdRequest build() {
			return new PublisherAdRequest(new ArrayList<>(testDevices));
		}
	}
}
