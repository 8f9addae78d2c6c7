/*
 * Forms the middle stage of the level transition. It refreshes the layout when the appearing
 * animation starts. When that animation ends it starts a disappearing animation on the inner main
 * view, whose end is handled by GameLevelEndListener.
 */
package com.obleria.searchword.view;

import android.support.v7.appcompat.R;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class GameLevelNestedListener implements Animation.AnimationListener {

    final GameLevelAnimationListener parent;

    GameLevelNestedListener(final GameLevelAnimationListener parent) {
        this.parent = parent;
    }

    public void onAnimationStart(Animation animation) {
        parent.game.refreshLayout();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        final Animation disappearing = AnimationUtils.loadAnimation(parent.game.getApplicationContext(),
                R.color.abc_btn_colored_text_material);
        parent.game.findViewById(com.obleria.searchword.R.id.inner_main_view).startAnimation(disappearing);
        // Passing this lets GameLevelEndListener reach Game as parent.parent.game.
        disappearing.setAnimationListener(new GameLevelEndListener(this));
    }
}
