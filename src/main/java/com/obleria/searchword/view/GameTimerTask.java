/*
 * Self-rescheduling one-second tick for Game's clock and random bonuses. Each run folds any
 * finished pause into savedElapsed, recomputes elapsed time from sessionStart, sets whole seconds
 * on gameTimer and may fire one bonus. It reposts itself on game.handler until gameTimer is null,
 * which ends the loop.
 */
package com.obleria.searchword.view;

import android.os.SystemClock;

import com.obleria.searchword.util.AppSettings;

import java.util.Random;

class GameTimerTask implements Runnable {

    final Game game;

    GameTimerTask(final Game game) {
        this.game = game;
    }

    @Override
    public void run() {
        if (game.gameTimer != null) {
            // A nonzero resumeTime means a pause has just ended. Its length is added once and both
            // marks are cleared so it is not counted twice; pausing at 5000 ms and resuming at
            // 8000 ms adds 3000 ms.
            if (game.resumeTime > 0) {
                game.savedElapsed = game.savedElapsed + game.resumeTime - game.pauseTime;
                game.resumeTime = 0;
                game.pauseTime = 0;
            }
            game.timeSpent = SystemClock.uptimeMillis() - game.sessionStart - game.savedElapsed;
            // Integer division truncates, so 15999 ms counts as second 15.
            final int currentSecond = (int)(game.timeSpent / 1000);
            game.gameTimer.setElapsedSeconds(currentSecond);
            // at most one bonus every 15 seconds
            if (game.gameTimer.getElapsedSeconds() - 15 > game.gameTimer.getLastBonusTime() && AppSettings.areBonusesEnabled()) {
                // The check is strict: with the last bonus at second 10, the next can fire at
                // second 26 at the earliest.
                AppSettings.setBonusCount(AppSettings.getBonusCount() + 1);
                int possibilities;
                // Board size sets the range of the roll, which limits the possible bonuses. A
                // range of 25 allows only shakeHint; 50 adds animateWordPath; 75 adds
                // removeRandomLetter; 100 allows all four. Each bonus is equally likely within its
                // range, and unlisted sizes fall back to 25.
                switch (game.board.getSize()) {
                    case 5: case 6:
                        possibilities = 25;
                        break;
                    case 7: case 8:
                        possibilities = 50;
                        break;
                    case 9:
                        possibilities = 75;
                        break;
                    case 10:
                        possibilities = 100;
                        break;
                    default:
                        possibilities = 25;
                }
                final int random = new Random().nextInt(possibilities);
                if (random < 25) {
                    game.shakeHint();
                }
                else if (random < 50) {
                    game.animateWordPath();
                }
                else if (random < 75) {
                    game.removeRandomLetter();
                }
                else {
                    game.hideFoundLetters();
                }
                game.gameTimer.setLastBonusTime(game.gameTimer.getElapsedSeconds());
            }
            // Ticks once a second until gameTimer is null.
            game.handler.postDelayed(this, 1000);
        }
    }
}
