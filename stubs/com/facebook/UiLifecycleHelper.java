// Stand-in for the Facebook SDK's UiLifecycleHelper: a plain stand-in with no Facebook session. It
// keeps the tracked dialog call and hands that call's activity result to the given callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
	private FacebookDialog.PendingCall pendingCall;

	/** The session callback is not used: there is no Facebook session here. */
	public UiLifecycleHelper(Activity activity, Object statusCallback) {
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
		pendingCall = null;
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
		pendingCall = call;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback callback) {
		if (pendingCall == null || requestCode != pendingCall.getRequestCode()) {
			return;
		}
		FacebookDialog.PendingCall call = pendingCall;
		pendingCall = null;
		if (callback != null) {
			callback.onComplete(call, data == null ? null : data.getExtras());
		}
	}
}
