// Stand-in for Crashlytics (Fabric crash reporting): a plain stand-in kit; a logged exception goes to
// the Android log instead of the crash-report service.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
	public static void logException(Throwable throwable) {
		Log.e("Crashlytics", "Logged exception", throwable);
	}
}
