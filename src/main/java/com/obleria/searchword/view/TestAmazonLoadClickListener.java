/*
 * Forwards each tap on its view to TestAmazon.loadAd, adding no state or checks.
 */
package com.obleria.searchword.view;

import android.view.View;

class TestAmazonLoadClickListener implements View.OnClickListener {

    final TestAmazon testAmazon;

    TestAmazonLoadClickListener(final TestAmazon testAmazon) {
        this.testAmazon = testAmazon;
    }

    public void onClick(View v) {
        testAmazon.loadAd();
    }
}
