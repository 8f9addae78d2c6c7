// Stand-in for Google Analytics' Tracker (Play services): a plain stand-in that logs each hit, with the
// current screen name, to the Android log (tag "Analytics").
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public final class Tracker {
	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Log.i("Analytics", trackingId + " screen=" + screenName + " " + hit);
	}
}
