// Stand-in for Google Mobile Ads' AdSize (Play services ads): a plain stand-in holding a size in dp.
package com.google.android.gms.ads;

public final class AdSize {
	public final int width;
	public final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
