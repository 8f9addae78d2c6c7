/*
 * Robolectric test of the in-house ad rotation. Every third listed app is installed, then ads are
 * shown twice as many times as there are ads, and each shown ad is clicked. Each click must start
 * AdDialog for an ad already marked unavailable. The number shown must equal the ads that are
 * neither installed nor this app.
 */
package com.obleria.searchword.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obleria.searchword.R;
import com.obleria.searchword.config.AdInfo;
import com.obleria.searchword.view.AdDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

	@Test
	public void homeOpensAnyNumberOfTimesOnceEveryAdIsShownOrInstalled() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RelativeLayout layout = new RelativeLayout(activity);
		ImageView adView = new ImageView(activity);
		adView.setId(R.id.ad);
		layout.addView(adView);
		activity.setContentView(layout);
		int showable = 0;
		for (int i = 0; i < AdManager.ads.length; i++) {
			String packageName = AdManager.ads[i].getPackageName();
			// Installed packages are expected never to be shown.
			if (i % 3 == 0) {
				PackageInfo info = new PackageInfo();
				info.packageName = packageName;
				shadowOf(activity.getPackageManager()).installPackage(info);
			} else if (!packageName.equals(activity.getPackageName())) {
				showable++;
			}
		}
		AdManager.resetAds(activity);

		int shown = 0;
		// Twice as many opens as ads leaves spare opens after the showable ads run out, which
		// checks that the rotation then shows nothing.
		for (int open = 0; open < AdManager.ads.length * 2; open++) {
			// Hidden before each call, so VISIBLE afterwards means this call showed an ad.
			adView.setVisibility(View.GONE);
			AdManager.showRandomAd(activity);
			if (adView.getVisibility() == View.VISIBLE) {
				shown++;
				adView.performClick();
				Intent intent = shadowOf(activity).getNextStartedActivity();
				assertEquals(AdDialog.class.getName(), intent.getComponent().getClassName());
				String packageName = null;
				for (AdInfo ad : AdManager.ads) {
					// The ad is matched by the name in the intent's extras and must already be
					// marked unavailable after being shown.
					if (ad.getName().equals(intent.getStringExtra("appname")) && !ad.isAvailable()) {
						packageName = ad.getPackageName();
					}
				}
				assertEquals(packageName, intent.getStringExtra("packagename"));
				// A null here means no unavailable ad carries the name in the intent.
				assertNotNull(packageName);
			}
		}
		assertEquals(showable, shown);
		// After every showable ad has been shown, none remains available.
		assertFalse(AdManager.hasAvailableAd(activity));
	}
}
