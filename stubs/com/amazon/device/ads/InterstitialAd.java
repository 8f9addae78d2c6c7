// Stand-in for Amazon Mobile Ads' InterstitialAd: a plain stand-in with no ad server. loadAd() posts the
// load on the main looper: the ad becomes ready and the listener hears onAdLoaded. showAd() uses the
// ready ad: it is showing until its dismissal, posted on the main looper, reports onAdDismissed.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean ready;
	private boolean showing;

	public InterstitialAd(Context context) {
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean loadAd(AdTargetingOptions options) {
		if (showing) {
			return false;
		}
		handler.post(() -> {
			ready = true;
			if (listener != null) {
				listener.onAdLoaded(this, new AdProperties(AdProperties.AdType.INTERSTITIAL));
			}
		});
		return true;
	}

	public boolean isReady() {
		return ready;
	}

	public boolean showAd() {
		if (!ready || showing) {
			return false;
		}
		ready = false;
		showing = true;
		handler.post(() -> {
			showing = false;
			if (listener != null) {
				listener.onAdDismissed(this);
			}
		});
		return true;
	}
}
