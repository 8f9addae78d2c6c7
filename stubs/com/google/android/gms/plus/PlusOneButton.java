// Stand-in for Google Play services' +1 button (Google+): a plain stand-in View. It keeps the url given
// to initialize; a click (performClick) hands the listener an ACTION_VIEW intent for that url, or null
// while the button has no url yet.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class PlusOneButton extends View {
	public static final int SIZE_STANDARD = 3;
	public static final int ANNOTATION_NONE = 0;

	public interface OnPlusOneClickListener {
		void onPlusOneClick(Intent intent);
	}

	private int size = SIZE_STANDARD;
	private int annotation = ANNOTATION_NONE;
	private String url;
	private int requestCode;
	private OnPlusOneClickListener listener;

	public PlusOneButton(Context context) {
		super(context);
		setClickable(true);
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setAnnotation(int annotation) {
		this.annotation = annotation;
	}

	public void initialize(String url, int requestCode) {
		this.url = url;
		this.requestCode = requestCode;
	}

	public void setOnPlusOneClickListener(OnPlusOneClickListener listener) {
		this.listener = listener;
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
