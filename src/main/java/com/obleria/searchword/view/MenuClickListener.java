package com.obleria.searchword.view;

import android.view.View;

/**
 * Menu button: back to Home, as the back key does.
 */
class MenuClickListener implements View.OnClickListener {

    final Game game;

    MenuClickListener(final Game game) {
        this.game = game;
    }

    public void onClick(View v) {
        game.onBackPressed();
    }
}
