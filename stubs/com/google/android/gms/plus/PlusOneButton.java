// Stand-in for Google Play services' +1 button (Google+): a plain placeholder View of a standard +1
// button's size (38 x 24 dp), drawn as one solid red shape with "+1" on it. It keeps the url given to
// initialize; a click (performClick) hands the listener an ACTION_VIEW intent for that url, or null
// while the button has no url yet.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

public class PlusOneButton extends View {
	public static final int SIZE_STANDARD = 3;
	public static final int ANNOTATION_NONE = 0;

	public interface OnPlusOneClickListener {
		void onPlusOneClick(Intent intent);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String url;
	private OnPlusOneClickListener listener;

	public PlusOneButton(Context context) {
		super(context);
		setClickable(true);
	}

	/** Only the standard size is drawn here. */
	public void setSize(int size) {
	}

	/** No annotation is drawn here. */
	public void setAnnotation(int annotation) {
	}

	public void initialize(String url, int requestCode) {
		this.url = url;
	}

	public void setOnPlusOneClickListener(OnPlusOneClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize(Math.round(38 * density), widthMeasureSpec),
				resolveSize(Math.round(24 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(isPressed() ? Color.rgb(0xA5, 0x27, 0x14) : Color.rgb(0xDB, 0x44, 0x37));
		canvas.drawRoundRect(0, 0, getWidth(), getHeight(), getHeight() / 6f, getHeight() / 6f, paint);
		paint.setColor(Color.WHITE);
		paint.setFakeBoldText(true);
		paint.setTextSize(getHeight() * 0.6f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("+1", getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

	@Override
	public boolean performClick() {
		super.performClick();
		if (listener != null) {
			listener.onPlusOneClick(url == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		return true;
	}
}
