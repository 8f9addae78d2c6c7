package com.obleria.searchword.view;

/**
 * Play-again button of the finish panel: starts the next board, as the panel's OK does.
 */
class PlayAgainClickListener extends NextBoardClickListener {

    PlayAgainClickListener(final Game game) {
        super(game);
    }
}
