// Stand-in for Fabric (the SDK that starts Crashlytics): a plain stand-in that only records that it
// was started.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
	private static boolean initialized;

	private Fabric() {
	}

	public static void with(Context context, Object... kits) {
		initialized = true;
	}

	public static boolean isInitialized() {
		return initialized;
	}
}
