package com.obleria.searchword.view;

import android.widget.TextView;

import com.obleria.searchword.R;

/**
 * Counts the score label from game.scoreBefore to game.scoreAfter in small steps, off the main
 * thread; each step is shown on the main thread.
 */
class ScoreRefreshTask implements Runnable {

    private static final int STEPS = 20;

    final Game game;

    ScoreRefreshTask(final Game game) {
        this.game = game;
    }

    @Override
    public void run() {
        final int from = game.scoreBefore;
        final int to = game.scoreAfter;
        for (int i = 1; i <= STEPS; i++) {
            final int value = from + (to - from) * i / STEPS;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
            game.runOnUiThread(new Runnable() {
                public void run() {
                    TextView label = game.findViewById(R.id.plusOneText);
                    if (label != null) {
                        label.setText(String.valueOf(value));
                    }
                }
            });
        }
    }
}
