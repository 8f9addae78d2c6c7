/*
 * Handles Game's +1 button. For a non-null intent it toggles the Google API client connection and
 * launches the +1 intent with request code 0; any exception is logged to Crashlytics.
 */
package com.obleria.searchword.view;

import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.plus.PlusOneButton;
import com.obleria.searchword.util.Analytics;
import com.obleria.searchword.util.AppSettings;

class GamePlusOneListener implements PlusOneButton.OnPlusOneClickListener {

    final Game game;

    GamePlusOneListener(final Game game) {
        this.game = game;
    }

    public void onPlusOneClick(final Intent intent) {
        // A null intent does nothing.
        if (intent != null) {
            try {
                // Only the not-connected branch hides future +1 prompts and sends the analytics
                // event; the connected branch disconnects and still launches the intent.
                if (!game.mGoogleApiClient.isConnected()) {
                    game.mGoogleApiClient.connect();
                    AppSettings.setShowPlusOne(false);
                    Analytics.sendEvent("Follow Game g+1");
                    game.startActivityForResult(intent, 0);
                }
                else {
                    game.mGoogleApiClient.disconnect();
                    game.startActivityForResult(intent, 0);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }
}
