package com.obleria.searchword.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a letter and shrinks it back; offset is the letter's place in the word, so that the
 * letters of a word pulse one after another.
 */
public class WordStepAnimation extends Animation {

	private final View view;

	public WordStepAnimation(View view, View target, int offset) {
		this.view = target != null ? target : view;
		setDuration(300);
		setStartOffset(offset * 150L);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float scale = 1 + 0.5f * (float) Math.sin(interpolatedTime * Math.PI);
		t.getMatrix().setScale(scale, scale, view.getWidth() / 2f, view.getHeight() / 2f);
	}
}
