/*
 * Handles the +1 button in ShareDialog. When the intent is non-null it connects or disconnects the
 * API client and starts the +1 intent with request code 0; any exception goes to Crashlytics.
 */
package com.obleria.searchword.view;

import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.plus.PlusOneButton;
import com.obleria.searchword.util.Analytics;
import com.obleria.searchword.util.AppSettings;

class ShareDialogPlusOneListener implements PlusOneButton.OnPlusOneClickListener {

    final ShareDialog dialog;

    ShareDialogPlusOneListener(final ShareDialog dialog) {
        this.dialog = dialog;
    }

    public void onPlusOneClick(Intent intent) {
        // A null intent makes the click a no-op.
        if (intent != null) {
            try {
                // Only the not-connected path disables future +1 prompts and records the analytics
                // event; the connected path disconnects and still starts the intent.
                if (!dialog.apiClient.isConnected()) {
                    dialog.apiClient.connect();
                    AppSettings.setShowPlusOne(false);
                    Analytics.sendEvent("Follow Plusbutton g+1");
                    dialog.startActivityForResult(intent, 0);
                }
                else {
                    dialog.apiClient.disconnect();
                    dialog.startActivityForResult(intent, 0);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }
}
