/*
 * Reacts to Amazon ad events on the TestAmazon screen. Loads and failures are logged, shown as
 * toasts, and toggle the load and show buttons; expand and collapse are only logged.
 */
package com.obleria.searchword.view;

import android.util.Log;
import android.widget.Toast;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.DefaultAdListener;

class TestAmazonAdListener extends DefaultAdListener {

    final TestAmazon testAmazon;

    TestAmazonAdListener(final TestAmazon testAmazon) {
        this.testAmazon = testAmazon;
    }

    @Override
    public void onAdLoaded(final Ad ad, final AdProperties adProperties) {
        Log.i("SimpleAdSample",
                adProperties.getAdType().toString() + " ad loaded successfully.");

        Toast.makeText(testAmazon.getApplicationContext(), "eeeee onAdLoaded", Toast.LENGTH_LONG).show();

        // With auto-show off, a loaded ad has to be shown by hand, so show is enabled and load is
        // disabled.
        if (!testAmazon.autoShowCheckBox.isChecked()) {
            testAmazon.showAdButton.setEnabled(true);
            testAmazon.loadAdButton.setEnabled(false);
        }
    }

    @Override
    public void onAdFailedToLoad(final Ad ad, final AdError adError) {
        // On failure only the load button is re-enabled; the show button is left as it was.
        Log.w("SimpleAdSample", "Ad failed to load. Code: " + adError.getCode()
                + ", Message: " + adError.getMessage());
        /* Enable Load Banner button. */
        testAmazon.loadAdButton.setEnabled(true);

        Toast.makeText(testAmazon.getApplicationContext(), "eeeee onAdFailedToLoad " + adError.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAdExpanded(final Ad ad) {
        Log.i("SimpleAdSample", "Ad expanded.");
    }

    @Override
    public void onAdCollapsed(final Ad ad) {
        Log.i("SimpleAdSample", "Ad collapsed.");
    }
}
