/*
 * Any touch on the view resets Home's back-press count and returns true, consuming the event.
 */
package com.obleria.searchword.view;

import android.view.MotionEvent;
import android.view.View;

class HomeTouchListener implements View.OnTouchListener {

    final Home home;

    HomeTouchListener(final Home home) {
        this.home = home;
    }

    public boolean onTouch(View v, MotionEvent event) {
        home.backPressCount = 0;
        return true;
    }
}
