/*
 * Runs the first stage of a two-step fade-in on Game's inner main view. At start it shows the view
 * and recomputes the displayed scores. At end it starts a second animation, handled by
 * GameFadeInNestedListener, which keeps this listener to reach the same Game.
 */
package com.obleria.searchword.view;

import android.support.v7.appcompat.R;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obleria.searchword.util.AppSettings;

class GameFadeInAnimationListener implements Animation.AnimationListener {

    final Game game;

    GameFadeInAnimationListener(final Game game) {
        this.game = game;
    }

    public void onAnimationStart(Animation animation) {
        game.refreshLayout();
        game.findViewById(com.obleria.searchword.R.id.inner_main_view).setVisibility(View.VISIBLE);
        // Example: a total of 120 with a level score of 20 gives previousScore 100 and
        // currentScore 120.
        game.previousScore = AppSettings.getScore() - AppSettings.getLevelScore();
        game.currentScore = AppSettings.getScore();
        game.updateScore();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // A new Animation is loaded from resources on every end event and bound to the inner main
        // view.
        final Animation appearing = AnimationUtils.loadAnimation(game.getApplicationContext(),
                R.color.abc_color_highlight_material);
        game.findViewById(com.obleria.searchword.R.id.inner_main_view).startAnimation(appearing);
        appearing.setAnimationListener(new GameFadeInNestedListener(this));
    }
}
