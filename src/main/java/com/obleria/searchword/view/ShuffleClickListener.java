package com.obleria.searchword.view;

import android.view.View;

/**
 * Shuffle button: picks another word to point at and shakes its first letter.
 */
class ShuffleClickListener implements View.OnClickListener {

    final Game game;

    ShuffleClickListener(final Game game) {
        this.game = game;
    }

    public void onClick(View v) {
        game.hintWord = null;
        game.shakeHint();
    }
}
