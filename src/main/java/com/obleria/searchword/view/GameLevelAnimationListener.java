/*
 * Starts a three-stage level transition on Game's inner main view. At start this stage shows the
 * view and sets the scores. At end it hands off to GameLevelNestedListener, whose own end hands
 * off to GameLevelEndListener, which restarts Game.
 */
package com.obleria.searchword.view;

import android.support.v7.appcompat.R;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obleria.searchword.util.AppSettings;

class GameLevelAnimationListener implements Animation.AnimationListener {

    final Game game;

    GameLevelAnimationListener(final Game game) {
        this.game = game;
    }

    public void onAnimationStart(Animation animation) {
        game.refreshLayout();
        game.findViewById(com.obleria.searchword.R.id.inner_main_view).setVisibility(View.VISIBLE);
        // Example: total 80 with a level score of 30 gives previousScore 50 and currentScore 80.
        game.previousScore = AppSettings.getScore() - AppSettings.getLevelScore();
        game.currentScore = AppSettings.getScore();
        game.updateScore();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        final Animation appearing = AnimationUtils.loadAnimation(game.getApplicationContext(),
                R.color.abc_color_highlight_material);
        game.findViewById(com.obleria.searchword.R.id.inner_main_view).startAnimation(appearing);
        // Passing this lets the next stages reach Game through their parent fields.
        appearing.setAnimationListener(new GameLevelNestedListener(this));
    }
}
