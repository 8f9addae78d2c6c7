/*
 * Runs at startup: it sets up analytics, the shared preferences used by AppSettings and GameReset,
 * and Crashlytics. It then records whether the screen is wide, resets ads and replaces itself with
 * Home. The static preferences are assigned before the AppSettings calls further down.
 */
package com.obleria.searchword.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obleria.searchword.R;
import com.obleria.searchword.util.Analytics;
import com.obleria.searchword.util.AdManager;
import com.obleria.searchword.util.AppSettings;
import com.obleria.searchword.util.GameReset;

import io.fabric.sdk.android.Fabric;

public class SplashScreen extends Activity {
	
	private FirebaseAnalytics mFirebaseAnalytics;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		try 
		{
			Class.forName("android.os.AsyncTask");
		} 
		catch(Throwable ignore) 
		{
			// ignored
		}
		
		Analytics.initTracker(getApplicationContext());
		super.onCreate(savedInstanceState);
	    	    
		AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		GameReset.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	    
	    Fabric.with(this, new Crashlytics());
	    
	    
	    
		setContentView(R.layout.splash);	
		Display display = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
		int width = display.getWidth();
		int height = display.getHeight();
		
		// Width over height: 480x640 gives 0.75 and counts as wide, 480x800 gives 0.6 and does
		// not; in landscape the ratio exceeds 1, so it always counts as wide.
		float prop = (float)width/height;
		
		if(prop >= 0.75)
		{
			AppSettings.setWideScreen(true);
		}
		else
		{
			AppSettings.setWideScreen(false);
		}
		
		AdManager.resetAds(getApplicationContext());
		
		Intent MainAd = new Intent().setClass(this, Home.class);
		
		// finish() comes before startActivity, which still launches Home, so the splash does not
		// stay on the back stack.
		finish();
		startActivity(MainAd);		
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);		
}
	
}
