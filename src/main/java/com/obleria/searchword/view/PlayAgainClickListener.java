package com.obleria.searchword.view;

import android.content.Intent;
import android.view.View;

/**
 * Play-again button of the finish panel: starts the next board.
 */
class PlayAgainClickListener implements View.OnClickListener {

    final Game game;

    PlayAgainClickListener(final Game game) {
        this.game = game;
    }

    public void onClick(View v) {
        game.startActivity(new Intent().setClass(game.getApplicationContext(), Game.class));
        game.finish();
    }
}
