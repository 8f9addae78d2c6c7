/*
 * Completes the Play-button flip. When the animation ends it applies a pending game reset if one
 * was flagged, clears the flag, then replaces Home with a new Game activity. Start and repeat
 * events are ignored.
 */
package com.obleria.searchword.view;

import android.content.Intent;
import android.view.animation.Animation;

import com.obleria.searchword.util.AppSettings;
import com.obleria.searchword.util.GameReset;

class HomeAnimationEndListener implements Animation.AnimationListener {
    final HomePlayClickListener parent;

    HomeAnimationEndListener(final HomePlayClickListener parent) {
        this.parent = parent;
    }

    public void onAnimationStart(Animation animation) {}

    public void onAnimationRepeat(Animation animation) {}

    public void onAnimationEnd(Animation animation) {
        if (AppSettings.isResetPending()) {
            GameReset.resetGame();
        }
        // The flag is cleared whether or not a reset ran, so one request triggers at most one
        // reset.
        AppSettings.setResetPending(false);
        final Intent intent = new Intent().setClass(parent.home.getApplicationContext(), Game.class);
        parent.home.startActivity(intent);
        parent.home.finish();
    }
}
