package com.obleria.searchword.util;

import android.app.Activity;
import android.view.View;

class AdClickListener implements View.OnClickListener {

    private final Activity activity;
    private final int adIndex;

    /**
     * adIndex is a position in the AdManager ads table.
     */
    AdClickListener(Activity activity, int adIndex) {
        this.activity = activity;
        this.adIndex = adIndex;
    }

    @Override
    public void onClick(View view) {
    }

}
