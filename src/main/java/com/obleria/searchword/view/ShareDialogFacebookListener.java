/*
 * Handles the Facebook button in ShareDialog. It logs an analytics event and presents the Facebook
 * share dialog with a link from resources when the device supports it. It then unlocks an
 * achievement if the games client is connected.
 */
package com.obleria.searchword.view;

import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.games.Games;
import com.obleria.searchword.R;
import com.obleria.searchword.util.Analytics;

class ShareDialogFacebookListener implements View.OnClickListener {

    final ShareDialog dialog;

    ShareDialogFacebookListener(final ShareDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        Analytics.sendEvent("Share Dialog +Facebook");
        try {
            // When the share dialog is unavailable, nothing is shown and no other share path is
            // tried.
            if (FacebookDialog.canPresentShareDialog(dialog.getApplicationContext(),
                    FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
                final FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(dialog)
                        .setLink(dialog.getResources().getString(R.string.view_value)).build();
                // The pending call returned by present() is handed to the lifecycle helper so the
                // dialog result can be routed back through ShareDialog.
                dialog.uiLifecycleHelper.trackPendingDialogCall(shareDialog.present());
            }
        } catch (Exception e){
            Crashlytics.logException(e);
        }
        // The achievement check runs whether the share dialog was shown, skipped or threw.
        if (dialog.getApiClient().isConnected()) {
            Games.Achievements.unlock(dialog.getApiClient(), dialog.getString(R.string.achievement_cli_cli));
        }
    }
}
