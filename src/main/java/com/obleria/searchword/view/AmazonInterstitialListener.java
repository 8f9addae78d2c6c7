/*
 * Bridges Amazon interstitial ad events to an AdMob custom-event interstitial listener. A load is
 * reported only for the ad held in amazonInt.interstitialAd, which is also published through
 * AdHolder.videoAd. Failures and dismissals are forwarded for any ad.
 */
package com.obleria.searchword.view;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.DefaultAdListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.obleria.searchword.util.AdHolder;

class AmazonInterstitialListener extends DefaultAdListener {
    final AmazonInt amazonInt;
    private final CustomEventInterstitialListener listener;

    AmazonInterstitialListener(final AmazonInt amazonInt, final CustomEventInterstitialListener listener) {
        this.amazonInt = amazonInt;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(final Ad ad, final AdProperties adProperties) {
        // Identity comparison ignores load callbacks for any ad object other than the one
        // amazonInt currently holds, so a stale ad never reaches AdHolder.
        if (ad == amazonInt.interstitialAd) {
            System.out.println(" eee  int loaded");
            AdHolder.videoAd = amazonInt.interstitialAd;
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(final Ad ad, final AdError adError) {
        System.out.println("eeeee int onAdFailedToLoad " + adError.getMessage());
        // The Amazon error message is only printed; the mediation listener always receives error
        // code 0.
        listener.onAdFailedToLoad(0);
    }

    @Override
    public void onAdDismissed(final Ad ad) {
        System.out.println("eeeee int onAdDismissed");
        listener.onAdClosed();
    }
}
