/*
 * Turns a click on the reset button into a start of the dialog activity, with two string extras on
 * the intent.
 */
package com.obleria.searchword.view;

import android.content.Intent;
import android.view.View;

import com.obleria.searchword.R;

/**
 * Reset button: asks in OkCancelDialog whether to restart; its OK reaches Game.onNewIntent.
 */
class ResetClickListener implements View.OnClickListener {

    final Game game;

    ResetClickListener(final Game game) {
        this.game = game;
    }

    public void onClick(View v) {
        final Intent intent = new Intent(game.getApplicationContext(), OkCancelDialog.class);
        intent.putExtra("source", "Restart");
        // The question comes from the string resources, so it follows the app's current language.
        intent.putExtra("textToShare", game.getString(R.string.restart_board));
        game.startActivity(intent);
    }
}
