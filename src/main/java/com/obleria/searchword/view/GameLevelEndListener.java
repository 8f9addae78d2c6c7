/*
 * Ends the level transition chain. When the disappearing animation finishes it hides the inner
 * main view, starts a new Game activity and finishes the current one, so Game restarts as a fresh
 * instance. Game is reached through two parent links.
 */
package com.obleria.searchword.view;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.obleria.searchword.R;

class GameLevelEndListener implements Animation.AnimationListener {

    final GameLevelNestedListener parent;

    GameLevelEndListener(final GameLevelNestedListener parent) {
        this.parent = parent;
    }

    public void onAnimationStart(Animation animation) {
        parent.parent.game.refreshLayout();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        parent.parent.game.findViewById(R.id.inner_main_view).setVisibility(View.INVISIBLE);
        // The new Game is started before finish is called, while the current activity is still a
        // live context.
        final Intent intent = new Intent().setClass(parent.parent.game.getApplicationContext(), Game.class);
        parent.parent.game.startActivity(intent);
        parent.parent.game.finish();
    }
}
