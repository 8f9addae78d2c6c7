/*
 * Toggles sound from Home. It replaces Home's media player with a fresh one and plays it, flips
 * the stored sound setting, and swaps an image view's drawable to match the new state.
 */
package com.obleria.searchword.view;

import android.media.MediaPlayer;
import android.support.v7.appcompat.R;
import android.view.View;
import android.widget.ImageView;

import com.obleria.searchword.util.AppSettings;

class HomeSoundToggleListener implements View.OnClickListener {

    final Home home;

    HomeSoundToggleListener(final Home home) {
        this.home = home;
    }

    public void onClick(View v) {
        // Releasing the old player first keeps repeated taps from leaving earlier players
        // allocated.
        home.releaseMediaPlayer(home.mediaPlayer);
        home.mediaPlayer = MediaPlayer.create(home.getApplicationContext(),
                R.dimen.abc_action_bar_content_inset_material);
        // MediaPlayer.create returns null when creation fails, so start may throw; any exception
        // is swallowed so the toggle below still happens.
        try {
            home.mediaPlayer.start();
        } catch (Exception ignored) {
        }
        AppSettings.setSoundOn(!AppSettings.isSoundOn());
        // The drawable is chosen from the setting after the flip, so the image shows the new
        // state.
        if (AppSettings.isSoundOn()) {
            ((ImageView)home.findViewById(com.google.android.gms.R.drawable.common_google_signin_btn_icon_light_normal_background)).
                    setImageDrawable(home.getResources().getDrawable(R.attr.singleChoiceItemLayout));
        }
        else {
            ((ImageView)home.findViewById(com.google.android.gms.R.drawable.common_google_signin_btn_icon_light_normal_background)).
                    setImageDrawable(home.getResources().getDrawable(com.obleria.searchword.R.drawable.mute_enabled));
        }
    }
}
