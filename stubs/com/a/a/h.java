// Stand-in for the crash-report kit (Crashlytics) as the code names it: a plain stand-in that hands
// logged exceptions on to the Crashlytics stand-in.
package com.a.a;

import com.crashlytics.android.Crashlytics;

public class h {
	public static void a(Throwable throwable) {
		Crashlytics.logException(throwable);
	}
}
