/*
 * Runs the first stage of Game's intro animation on the inner main view. Its start makes the view
 * visible and sets previous and current scores from AppSettings. Its end chains a follow-up
 * animation to GameIntroNestedListener, which reaches Game through this listener.
 */
package com.obleria.searchword.view;

import android.support.v7.appcompat.R;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obleria.searchword.util.AppSettings;

class GameIntroAnimationListener  implements Animation.AnimationListener {

    final Game game;

    GameIntroAnimationListener(final Game game) {
        this.game = game;
    }

    public void onAnimationStart(Animation animation) {
        game.refreshLayout();
        game.findViewById(com.obleria.searchword.R.id.inner_main_view).setVisibility(View.VISIBLE);
        // Example: a stored score of 300 and a level score of 45 give previousScore 255 and
        // currentScore 300.
        game.previousScore = AppSettings.getScore() - AppSettings.getLevelScore();
        game.currentScore = AppSettings.getScore();
        game.updateScore();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The follow-up animation is created fresh from resources on each end event.
        final Animation appearing = AnimationUtils.loadAnimation(game.getApplicationContext(),
                R.color.abc_color_highlight_material);
        game.findViewById(com.obleria.searchword.R.id.inner_main_view).startAnimation(appearing);
        appearing.setAnimationListener(new GameIntroNestedListener(this));
    }
}
