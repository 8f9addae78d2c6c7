package com.obleria.searchword.view;

import android.view.animation.Animation;

/**
 * End of a bonus animation on a letter: the letter is left as it was, so nothing is to do.
 */
class HideEndListener implements Animation.AnimationListener {

    final Game game;

    HideEndListener(final Game game) {
        this.game = game;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
    }
}
