/*
 * Receives results of Facebook dialogs opened from Home, sending errors to Crashlytics and
 * ignoring completions.
 */
package com.obleria.searchword.view;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.facebook.widget.FacebookDialog;

class HomeFacebookCallback implements FacebookDialog.Callback {

    final Home home;

    HomeFacebookCallback(final Home home) {
        this.home = home;
    }

    public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
        // Only the exception is recorded; pendingCall and data are unused.
        Crashlytics.logException(error);
    }

    public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
    }
}
