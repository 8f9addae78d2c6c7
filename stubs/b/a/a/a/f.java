// Stand-in for the crash-report service's start-up entry (Fabric) as the code names it: a plain
// stand-in that hands on to the Fabric stand-in.
package b.a.a.a;

import android.content.Context;

import io.fabric.sdk.android.Fabric;

public final class f {
	private f() {
	}

	public static void a(Context context, Object kit) {
		Fabric.with(context, kit);
	}

	public static boolean i() {
		return Fabric.isInitialized();
	}
}
