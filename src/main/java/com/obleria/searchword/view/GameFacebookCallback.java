/*
 * Receives results of Facebook dialogs opened from Game, sending errors to Crashlytics and
 * ignoring completions.
 */
package com.obleria.searchword.view;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.facebook.widget.FacebookDialog;

class GameFacebookCallback implements FacebookDialog.Callback {

    final Game game;

    GameFacebookCallback(final Game game) {
        this.game = game;
    }

    public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
       // Only the exception is logged; pendingCall and data are dropped.
       Crashlytics.logException(error);
    }

    public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
    }
}
