package com.obleria.searchword.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Fades a view out, keeps it hidden for most of the run, then fades it back in.
 */
public class HideAnimation extends Animation {

	public HideAnimation(View view, View target) {
		setDuration(4000);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (interpolatedTime < 0.1f) {
			t.setAlpha(1 - interpolatedTime * 10);
		} else if (interpolatedTime > 0.9f) {
			t.setAlpha((interpolatedTime - 0.9f) * 10);
		} else {
			t.setAlpha(0);
		}
	}
}
