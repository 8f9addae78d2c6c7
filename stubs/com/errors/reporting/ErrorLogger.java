// Stand-in for the crash-report logger (Crashlytics) as the code names it: a plain stand-in that hands
// logged exceptions on to the Crashlytics stand-in.
package com.errors.reporting;

import com.crashlytics.android.Crashlytics;

public final class ErrorLogger {
	private ErrorLogger() {
	}

	public static void logException(Throwable throwable) {
		Crashlytics.logException(throwable);
	}
}
