// Stand-in for Google Mobile Ads' DFP PublisherInterstitialAd (Play services ads): a plain stand-in with
// no ad server. loadAd posts the load on the main looper: the ad becomes loaded and the listener hears
// onAdLoaded(). show() uses the loaded ad: onAdOpened(), then onAdClosed().
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

public final class PublisherInterstitialAd {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean loaded;

	public PublisherInterstitialAd(Context context) {
	}

	/** With no ad server, the ad unit changes nothing. */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(PublisherAdRequest request) {
		handler.post(() -> {
			loaded = true;
			if (listener != null) {
				listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		if (listener != null) {
			listener.onAdOpened();
			listener.onAdClosed();
		}
	}
}
