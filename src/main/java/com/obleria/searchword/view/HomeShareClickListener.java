/*
 * Handles Home's general share button. It logs an analytics event and builds a plain-text
 * ACTION_SEND intent with a subject and link text from resources. It shows that intent through the
 * system chooser, then unlocks an achievement if the games client is connected.
 */
package com.obleria.searchword.view;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.games.Games;
import com.obleria.searchword.R;
import com.obleria.searchword.util.Analytics;

class HomeShareClickListener implements View.OnClickListener {

    final Home home;

    HomeShareClickListener(final Home home) {
        this.home = home;
    }

    public void onClick(View v) {
        Analytics.sendEvent("Share Home +Rest");
        final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, home.getResources().getString(R.string.share_subject_for_other_apps));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, home.getResources().getString(R.string.view_value));
        home.startActivity(Intent.createChooser(sharingIntent, home.getResources().getString(R.string.please_share)));
        // The unlock runs as soon as the chooser is started, without waiting for the user to pick
        // an app or complete the share.
        if (home.getApiClient().isConnected()) {
            Games.Achievements.unlock(home.getApiClient(), home.getString(R.string.achievement_cli_cli));
        }
    }
}
