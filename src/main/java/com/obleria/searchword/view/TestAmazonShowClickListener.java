/*
 * Forwards each tap on its view to TestAmazon.showAd, adding no state or checks.
 */
package com.obleria.searchword.view;

import android.view.View;

class TestAmazonShowClickListener implements View.OnClickListener {

    final TestAmazon testAmazon;

    TestAmazonShowClickListener(final TestAmazon testAmazon) {
        this.testAmazon = testAmazon;
    }

    public void onClick(View view) {
        testAmazon.showAd();
    }
}
