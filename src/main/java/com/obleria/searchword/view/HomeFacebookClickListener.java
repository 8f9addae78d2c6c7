/*
 * Handles Home's Facebook share button. It sends an analytics event and opens the Facebook share
 * dialog with a link string from resources when the device supports it. It then unlocks an
 * achievement if the games client is connected.
 */
package com.obleria.searchword.view;

import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.games.Games;
import com.obleria.searchword.R;
import com.obleria.searchword.util.Analytics;

class HomeFacebookClickListener implements View.OnClickListener {

    final Home home;

    HomeFacebookClickListener(final Home home) {
        this.home = home;
    }

    public void onClick(View v) {
        Analytics.sendEvent("Share Home +Facebook");
        try {
            // If the share dialog cannot be presented, nothing is shown and no fallback runs.
            if (FacebookDialog.canPresentShareDialog(home.getApplicationContext(),
                    FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
                final FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(home)
                        .setLink(home.getResources().getString(R.string.view_value)).build();
                // present() returns the pending call, which the lifecycle helper tracks so the
                // dialog result flows back through the activity.
                home.uiLifecycleHelper.trackPendingDialogCall(shareDialog.present());
            }
        } catch (Exception e){
            Crashlytics.logException(e);
        }
        // The unlock runs after the share attempt whether the dialog was shown, skipped or threw.
        if (home.getApiClient().isConnected()) {
            Games.Achievements.unlock(home.getApiClient(), home.getString(R.string.achievement_cli_cli));
        }
    }
}
