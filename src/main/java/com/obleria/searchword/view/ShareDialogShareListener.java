/*
 * Handles the generic share button in ShareDialog. It sends an analytics event and opens a system
 * chooser for a plain-text ACTION_SEND intent carrying a subject and link text from resources. It
 * then unlocks an achievement if the games client is connected.
 */
package com.obleria.searchword.view;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.games.Games;
import com.obleria.searchword.R;
import com.obleria.searchword.util.Analytics;

class ShareDialogShareListener implements View.OnClickListener {

    final ShareDialog dialog;

    ShareDialogShareListener(final ShareDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        Analytics.sendEvent("Share Dialog +Rest");
        final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, dialog.getResources().getString(R.string.share_subject_for_other_apps));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, dialog.getResources().getString(R.string.view_value));
        dialog.startActivity(Intent.createChooser(sharingIntent,
                dialog.getResources().getString(R.string.please_share)));
        // The achievement is unlocked as soon as the chooser opens, whether or not the user
        // finishes sharing.
        if (dialog.getApiClient().isConnected()) {
            Games.Achievements.unlock(dialog.getApiClient(), dialog.getString(R.string.achievement_cli_cli));
        }
    }
}
