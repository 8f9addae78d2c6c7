/*
 * Opens AdDialog for the entry at a fixed index of AdManager.ads, passing that entry's name and
 * package name as the "appname" and "packagename" extras, read at click time.
 */
package com.obleria.searchword.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obleria.searchword.view.AdDialog;

class AdClickListener implements View.OnClickListener {

    private final Activity activity;
    private final int adIndex;

    AdClickListener(Activity activity, int adIndex) {
        this.activity = activity;
        this.adIndex = adIndex;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AdDialog.class);
        intent.putExtra("appname", AdManager.ads[adIndex].getName());
        intent.putExtra("packagename", AdManager.ads[adIndex].getPackageName());
        activity.startActivity(intent);
    }

}
