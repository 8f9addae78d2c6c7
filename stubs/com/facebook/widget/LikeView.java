// Stand-in for the Facebook SDK's LikeView: a plain stand-in ImageView (the game's layout uses one
// view as both its like view and its sound icon), keeping the object id and style it is given.
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LikeView extends ImageView {
	public enum Style { BUTTON }

	private String objectId;
	private Style style;

	public LikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setLikeViewStyle(Style style) {
		this.style = style;
	}
}
