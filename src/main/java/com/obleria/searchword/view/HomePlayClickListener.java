package com.obleria.searchword.view;

import android.view.View;

import com.obleria.searchword.animation.ViewFlipAnimation;

/**
 * Play button: flips the view onto itself. HomeAnimationEndListener then leaves Home for Game.
 */
class HomePlayClickListener implements View.OnClickListener {

    final Home home;

    HomePlayClickListener(final Home home) {
        this.home = home;
    }

    public void onClick(View view) {
        final ViewFlipAnimation animation = new ViewFlipAnimation(view, view);
        view.startAnimation(animation);
        animation.setAnimationListener(new HomeAnimationEndListener(this));
    }
}
