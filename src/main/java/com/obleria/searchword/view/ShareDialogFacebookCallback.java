/*
 * Receives results of Facebook dialogs opened from ShareDialog, logging errors to Crashlytics and
 * ignoring completions.
 */
package com.obleria.searchword.view;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.facebook.widget.FacebookDialog;

class ShareDialogFacebookCallback implements FacebookDialog.Callback {

    final ShareDialog dialog;

    ShareDialogFacebookCallback(final ShareDialog dialog) {
        this.dialog = dialog;
    }

    public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
        // The pending call and data bundle are not used.
        Crashlytics.logException(error);
    }

    public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
    }
}
