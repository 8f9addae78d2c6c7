package com.obleria.searchword.view;

import com.google.android.gms.ads.AdListener;
import com.obleria.searchword.util.AdHolder;

/**
 * Drops the held interstitial once it has been shown or could not load, so that it is not shown
 * again.
 */
class InterstitialAdListener extends AdListener {

    final Game game;

    InterstitialAdListener(final Game game) {
        this.game = game;
    }

    @Override
    public void onAdClosed() {
        AdHolder.interstitial = null;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdHolder.interstitial = null;
    }
}
