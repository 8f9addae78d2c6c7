/*
 * Mirrors the auto-show checkbox onto TestAmazon's ad layout, enabling auto-show when checked and
 * disabling it when unchecked.
 */
package com.obleria.searchword.view;

import android.widget.CompoundButton;

class TestAmazonAutoShowListener implements CompoundButton.OnCheckedChangeListener {

    final TestAmazon testAmazon;

    TestAmazonAutoShowListener(final TestAmazon testAmazon) {
        this.testAmazon = testAmazon;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            testAmazon.adLayout.enableAutoShow();
        } else {
            testAmazon.adLayout.disableAutoShow();
        }
    }
}
