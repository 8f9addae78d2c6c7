// Stand-in for the Facebook SDK's FacebookDialog (share dialog): a plain stand-in with no Facebook app
// behind it. It can always present: present() starts an ACTION_SEND text/plain intent carrying the
// link (EXTRA_TEXT), for result with PendingCall.REQUEST_CODE, and returns that PendingCall.
package com.facebook.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class FacebookDialog {

	public enum ShareDialogFeature { SHARE_DIALOG }

	public interface Callback {
		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}

	/** A presented dialog waiting for its activity result. */
	public static class PendingCall {
		public static final int REQUEST_CODE = 7411;

		public int getRequestCode() {
			return REQUEST_CODE;
		}
	}

	public static class ShareDialogBuilder {
		private final Activity activity;
		private String link;

		public ShareDialogBuilder(Activity activity) {
			this.activity = activity;
		}

		public ShareDialogBuilder setLink(String link) {
			this.link = link;
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog(activity, link);
		}
	}

	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		return true;
	}

	private final Activity activity;
	private final String link;

	private FacebookDialog(Activity activity, String link) {
		this.activity = activity;
		this.link = link;
	}

	public PendingCall present() {
		PendingCall call = new PendingCall();
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
		try {
			activity.startActivityForResult(intent, call.getRequestCode());
		} catch (ActivityNotFoundException e) {
			Log.w("FacebookDialog", "No activity to share " + link, e);
		}
		return call;
	}
}
