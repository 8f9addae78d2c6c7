// Stand-in for Amazon Mobile Ads' AdLayout (banner view): a plain stand-in with no ad server. It stays
// invisible until an ad shows. loadAd() posts the load on the main looper: the ad is loaded, shows
// itself if auto-show is on (the default), and the listener hears onAdLoaded. showAd() shows a
// loaded ad (makes the view visible) and says whether there was one. destroy() ends it.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdLayout extends View implements Ad {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean autoShow = true;
	private boolean loaded;
	private boolean destroyed;

	public AdLayout(Context context, AdSize adSize) {
		super(context);
		setVisibility(INVISIBLE);
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean loadAd() {
		if (destroyed) {
			return false;
		}
		handler.post(() -> {
			if (destroyed) {
				return;
			}
			loaded = true;
			if (autoShow) {
				showAd();
			}
			if (listener != null) {
				listener.onAdLoaded(this, new AdProperties(AdProperties.AdType.IMAGE_BANNER));
			}
		});
		return true;
	}

	public boolean showAd() {
		if (!loaded || destroyed) {
			return false;
		}
		setVisibility(VISIBLE);
		return true;
	}

	public void enableAutoShow() {
		autoShow = true;
	}

	public void disableAutoShow() {
		autoShow = false;
	}

	public void destroy() {
		destroyed = true;
		loaded = false;
		listener = null;
		setVisibility(GONE);
	}
}
