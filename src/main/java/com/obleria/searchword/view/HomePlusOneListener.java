/*
 * Handles the +1 button on Home. For a non-null intent it flips the API client's connection and
 * starts the +1 intent with request code 0; exceptions are logged to Crashlytics.
 */
package com.obleria.searchword.view;

import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.plus.PlusOneButton;
import com.obleria.searchword.util.Analytics;
import com.obleria.searchword.util.AppSettings;

class HomePlusOneListener implements PlusOneButton.OnPlusOneClickListener {

    final Home home;

    HomePlusOneListener(final Home home) {
        this.home = home;
    }

    public void onPlusOneClick(final Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            try {
                // Only when the client was not connected does it also turn off the +1 prompt and
                // send the analytics event; otherwise it disconnects and still launches the
                // intent.
                if (!home.apiClient.isConnected()) {
                    home.apiClient.connect();
                    AppSettings.setShowPlusOne(false);
                    Analytics.sendEvent("Follow Home g+1");
                    home.startActivityForResult(intent, 0);
                }
                else {
                    home.apiClient.disconnect();
                    home.startActivityForResult(intent, 0);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }
}
