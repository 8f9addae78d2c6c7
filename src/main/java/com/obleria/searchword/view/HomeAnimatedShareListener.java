package com.obleria.searchword.view;

import android.view.View;

import com.obleria.searchword.animation.ViewFlipAnimation;

/**
 * Flips the view onto itself. HomeAnimationEndListener then leaves Home for Game.
 */
class HomeAnimatedShareListener implements View.OnClickListener {

    final Home home;

    HomeAnimatedShareListener(final Home home) {
        this.home = home;
    }

    public void onClick(View view) {
        final ViewFlipAnimation animation = new ViewFlipAnimation(view, view);
        view.startAnimation(animation);
        animation.setAnimationListener(new HomeAnimationEndListener(this));
    }
}
