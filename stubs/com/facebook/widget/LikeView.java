// Stand-in for the Facebook SDK's LikeView: a plain stand-in ImageView (the game's layout uses one
// view as both its like view and its sound icon); the object id and style change nothing here.
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LikeView extends ImageView {
	public enum Style { BUTTON }

	public LikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setObjectId(String objectId) {
	}

	public void setLikeViewStyle(Style style) {
	}
}
