/*
 * Shows one promotion from the static ads table in the activity's ad view. showRandomAd draws
 * random indices until it finds an entry marked available whose package is not installed. It then
 * marks that entry unavailable, sets its animated drawable, sizes and anchors the view to the
 * bottom right, and attaches an AdClickListener for that index. The loop runs only while
 * hasAvailableAd, driven by AppSettings, reports true. resetAds sets every entry available again;
 * these flags live in the shared static table.
 */
package com.obleria.searchword.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.obleria.searchword.R;
import com.obleria.searchword.config.AdInfo;

import java.util.Random;

public abstract class AdManager {
	
	public static void showRandomAd(Activity activity) {
       if (AdHolder.isAdsEnabled(activity.getApplicationContext())) {
			Random rand = new Random();
			boolean shown = false;
			// An index may be drawn again after a miss, since each draw is independent.
			int adIndex = rand.nextInt(ads.length);
			
			while (hasAvailableAd(activity.getApplicationContext()) && !shown) {
				// pick random ads until one can be shown
				if (ads[adIndex].isAvailable()) {
                    // An installed package is flagged installed and not shown, and the loop then
                    // draws another index.
                    if (!isInstalled(activity, ads[adIndex].getPackageName())) {
                        System.out.println(ads[adIndex].getPackageName() + " - SHOW AD");
                        shown = true;
                        // Cleared here so later calls skip this entry until resetAds marks every
                        // entry available again.
                        ads[adIndex].setAvailable(false);
                        // getIdentifier returns 0 when no drawable named "internal_ad_" plus the
                        // entry name exists in the package.
                        int resourceID = activity.getResources().getIdentifier("internal_ad_" + ads[adIndex].getName(), "drawable", "com.obleria.searchword");
                        View adView = activity.findViewById(R.id.ad);
                        adView.setBackgroundDrawable(activity.getResources().getDrawable(resourceID));

                        int adWidthDp = ads[adIndex].getWidth();
                        int adHeightDp = ads[adIndex].getHeight();
                        // Converts dp to pixels with the display density; 56 dp at density 2.0
                        // gives 112 pixels.
                        int adWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adWidthDp, activity.getResources().getDisplayMetrics());
                        int adHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adHeightDp, activity.getResources().getDisplayMetrics());
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(adWidthPx, adHeightPx);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        // This margin is set in raw pixels, not converted from dp like the size.
                        lp.bottomMargin = 300;
                        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        adView.setLayoutParams(lp);
                        // The cast requires the drawable resource to be a frame animation; any
                        // other drawable type throws ClassCastException.
                        AnimationDrawable frameAnimation = (AnimationDrawable) adView.getBackground();
                        frameAnimation.start();

                        adView.setOnClickListener(new AdClickListener(activity, adIndex));

                        adView.setVisibility(View.VISIBLE);
                    }
                    else {
                        ads[adIndex].setInstalled(true);
                        System.out.println(ads[adIndex].getPackageName() + " - SET INSTALLED TRUE");
                    }
                }
				
				if (!shown) {
					System.out.println(ads[adIndex].getPackageName() + " - NOT AVAILABLE");
					adIndex = rand.nextInt(ads.length);
				}
			}
			
			System.out.println("------------ RANDOM INTERNAL AD ----------------");
		}
	}
	
	public static void resetAds(Context context) {
		for (int i = 0; i < ads.length; ++i) {
			ads[i].setAvailable(true);
		}
	}
	
	/**
	 * True when at least one entry name passes AppSettings.isAdShown; the per-entry available
	 * flags are not read here.
	 */
	public static boolean hasAvailableAd(Context context) {
		boolean available = false;
		
		for (int i = 0; i < ads.length; ++i) {
			if (AppSettings.isAdShown(ads[i].getName())) {
				available = true;
			}
		}
		
		return available;
	}

    public static boolean isInstalled(Activity activity, String appPackage) {
        PackageManager pm = activity.getPackageManager();
        boolean appInstalled;
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which the catch
            // maps to false.
            pm.getPackageInfo(appPackage, PackageManager.GET_META_DATA);
            appInstalled = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }
	
	/**
	 * Table order fixes the indices that showRandomAd draws and AdClickListener keeps, so
	 * reordering changes which entry a stored index refers to.
	 */
	public static AdInfo ads[] = {
		new AdInfo("ws.letras", "wordsearch", 56, 100),
		new AdInfo("pic.search", "picsearch", 56, 100),
		new AdInfo("com.theangrykraken.picsword", "4pics", 59, 100),
		new AdInfo("com.theangrykraken.wordmonster", "wordmonster", 71, 100),
		new AdInfo("com.theangrykraken.colorsflood", "colorsflood", 67, 100),
		new AdInfo("com.theangrykraken.pixelite", "pixelite", 67, 100),
		new AdInfo("com.theangrykraken.questionmonster", "questionmonster", 80, 100),
        new AdInfo("com.obleria.searchword", "wordchallenge", 56, 100),
        new AdInfo("com.bigbrainkraken.tictactoe", "tictactoe", 53, 100),
        new AdInfo("com.bigbrainkraken.logicpuzzles", "logicpuzzle", 53, 100),
        new AdInfo("com.thehealthykraken.blue_light_filter", "filter", 53, 100),
        new AdInfo("com.wordgametrivia.fourpic", "4pictures", 53, 100),
        new AdInfo("com.bigbrainkraken.Word_Search_Math", "wordsearchmath", 53, 100),
        new AdInfo("com.wordgametrivia.guesspic", "onepic", 53, 100)
	};
}
