/*
 * Handles the second fade-in stage started by GameFadeInAnimationListener; it refreshes Game's
 * layout when that stage begins, and the chain stops there.
 */
package com.obleria.searchword.view;

import android.view.animation.Animation;

class GameFadeInNestedListener implements Animation.AnimationListener {

    final GameFadeInAnimationListener parent;

    GameFadeInNestedListener(final GameFadeInAnimationListener parent) {
        this.parent = parent;
    }

    public void onAnimationStart(Animation animation) {
        parent.game.refreshLayout();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
    }
}
