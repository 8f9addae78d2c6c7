/*
 * Handles the second intro stage launched by GameIntroAnimationListener; it refreshes Game's
 * layout when that stage starts, and the chain ends here.
 */
package com.obleria.searchword.view;

import android.view.animation.Animation;

class GameIntroNestedListener implements Animation.AnimationListener {

    final GameIntroAnimationListener parent;

    GameIntroNestedListener(final GameIntroAnimationListener parent) {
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
