package com.obleria.searchword.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * End of the delete bonus: the letter's cell stays blank, in the view and in the letters that
 * the grid's adapter shows.
 */
class DeleteEndListener implements Animation.AnimationListener {

    final Game game;
    final View letter;

    DeleteEndListener(final Game game, final View letter) {
        this.game = game;
        this.letter = letter;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        if (game.board != null) {
            game.board.getLetters()[letter.getId()] = " ";
        }
        ((TextView) letter).setText(" ");
    }
}
