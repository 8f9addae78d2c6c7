// Stand-in for the Facebook SDK's AppEventsLogger: a plain stand-in that writes app activation and
// deactivation to the Android log instead of Facebook's servers.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class AppEventsLogger {
	private AppEventsLogger() {
	}

	public static void activateApp(Context context) {
		Log.i("AppEventsLogger", "activateApp " + context.getPackageName());
	}

	public static void deactivateApp(Context context) {
		Log.i("AppEventsLogger", "deactivateApp " + context.getPackageName());
	}
}
