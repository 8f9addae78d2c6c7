package com.obleria.searchword.view;

import android.content.Intent;
import android.view.View;

/**
 * OK button of the finish panel: on to the next board.
 */
class NextBoardClickListener implements View.OnClickListener {

    final Game game;

    NextBoardClickListener(final Game game) {
        this.game = game;
    }

    public void onClick(View v) {
        game.startActivity(new Intent().setClass(game.getApplicationContext(), Game.class));
        game.finish();
    }
}
