package com.obleria.searchword.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Shakes a view from side to side three times and leaves it where it was.
 */
public class ShakeAnimation extends Animation {

	private final View view;

	public ShakeAnimation(View view, View target) {
		this.view = target != null ? target : view;
		setDuration(600);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float amplitude = view.getWidth() * 0.2f * (1 - interpolatedTime);
		t.getMatrix().setTranslate((float) Math.sin(interpolatedTime * Math.PI * 6) * amplitude, 0);
	}
}
