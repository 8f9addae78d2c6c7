package com.obleria.searchword.view;

import android.view.View;

/**
 * Hint button: reveals a word for hintCost points.
 */
class HintClickListener implements View.OnClickListener {

    final Game game;

    HintClickListener(final Game game) {
        this.game = game;
    }

    public void onClick(View v) {
        game.spendHint();
    }
}
