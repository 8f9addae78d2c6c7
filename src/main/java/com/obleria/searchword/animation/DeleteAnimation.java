package com.obleria.searchword.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Shrinks and fades a view away; it stays gone when the animation ends.
 */
public class DeleteAnimation extends Animation {

	private final View view;

	public DeleteAnimation(View view, View target) {
		this.view = target != null ? target : view;
		setDuration(500);
		setFillAfter(true);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float scale = 1 - interpolatedTime;
		t.setAlpha(scale);
		t.getMatrix().setScale(scale, scale, view.getWidth() / 2f, view.getHeight() / 2f);
	}
}
