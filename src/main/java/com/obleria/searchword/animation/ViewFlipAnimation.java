package com.obleria.searchword.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns the front view over around its vertical axis; half way, the front view gives way to the
 * back view, which ends facing the user.
 */
public class ViewFlipAnimation extends Animation {

	private final View front;
	private final View back;
	private final Camera camera = new Camera();
	private boolean swapped = false;

	public ViewFlipAnimation(View front, View back) {
		this.front = front;
		this.back = back;
		setDuration(500);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float degrees = 180 * interpolatedTime;
		if (interpolatedTime >= 0.5f) {
			degrees -= 180;
			if (!swapped) {
				swapped = true;
				front.setVisibility(View.INVISIBLE);
				back.setVisibility(View.VISIBLE);
			}
		}
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-front.getWidth() / 2f, -front.getHeight() / 2f);
		matrix.postTranslate(front.getWidth() / 2f, front.getHeight() / 2f);
	}
}
