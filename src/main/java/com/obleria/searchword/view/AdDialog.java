/*
 * Shows an in-house promotion for another app. onCreate reads the "appname" and "packagename"
 * extras from the launching Intent, looks up two drawables and two strings whose names are built
 * from appName, and fills the layout's text and image views with them. onClick then either sends
 * an analytics event and opens the store page for packageName, or just closes. Both fields are set
 * in onCreate before any click can arrive, and onClick relies on that order.
 */
package com.obleria.searchword.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obleria.searchword.R;
import com.obleria.searchword.util.Analytics;

public class AdDialog extends Activity implements View.OnClickListener 

{
	int counter = 0;
	/**
	 * Both start empty and are replaced in onCreate by the Intent extras; a missing extra makes
	 * them null, and string concatenation then puts "null" into the resource names.
	 */
	String appName="";
	String packageName="";
	

	@Override
	protected void onDestroy() 
	{		
		super.onDestroy();

		((RelativeLayout) findViewById(android.support.v7.appcompat.R.drawable.abc_item_background_holo_dark)).removeAllViews();
		// After the views are cleared, the set_notifs layout replaces the content view of the
		// closing activity.
		setContentView(R.layout.set_notifs);	

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		try 
		{
			// Loads the AsyncTask class first; any Throwable is swallowed so onCreate always
			// continues.
			Class.forName("android.os.AsyncTask");
		} 
		catch(Throwable ignore) 
		{
			// ignored
		}
		   
		super.onCreate(savedInstanceState);
		setContentView(android.support.v7.appcompat.R.bool.abc_action_bar_embed_tabs);
		
		
		appName = getIntent().getStringExtra("appname");
		packageName =  getIntent().getStringExtra("packagename");
		
		// For appName "foo" these look up drawables internal_ad_foo_screen_1 and
		// internal_ad_foo_screen_2 and strings internal_ad_foo_title and internal_ad_foo_desc;
		// getIdentifier returns 0 when a name is not found, and getString or getDrawable below
		// then throw Resources.NotFoundException.
		int resId1 = getResources().getIdentifier("internal_ad_"+appName+"_screen_1","drawable", "com.obleria.searchword"); 
		int resId2 = getResources().getIdentifier("internal_ad_"+appName+"_screen_2","drawable", "com.obleria.searchword");  
		int resId3 = getResources().getIdentifier("internal_ad_"+appName+"_title","string", "com.obleria.searchword"); 
		int resId4 = getResources().getIdentifier("internal_ad_"+appName+"_desc","string", "com.obleria.searchword"); 
		
		((TextView)findViewById(android.support.v7.appcompat.R.drawable.abc_item_background_holo_light)).setText(getResources().getString(resId3));
		((TextView)findViewById(R.id.textSentAsGift)).setText(getResources().getString(resId4));
	
		((ImageView)findViewById(android.support.v7.appcompat.R.drawable.abc_list_longpressed_holo)).setImageDrawable(getResources().getDrawable(resId1));
		((ImageView)findViewById(android.support.v7.appcompat.R.drawable.abc_list_pressed_holo_dark)).setImageDrawable(getResources().getDrawable(resId2));	
			 
		// Both buttons use this activity as listener; onClick tells them apart by comparing the
		// clicked view with findViewById.
		findViewById(android.support.v7.appcompat.R.drawable.abc_list_selector_background_transition_holo_light).setOnClickListener(this);				
		findViewById(android.support.v7.appcompat.R.drawable.abc_list_pressed_holo_light).setOnClickListener(this);
	}
	 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Returns true without adding items, so the menu is shown empty.
		return true;
	}

	 	 
	@Override
	public void onClick(View button) 
	{	
		if(button.equals(findViewById(android.support.v7.appcompat.R.drawable.abc_list_pressed_holo_light)))
		{		
			Analytics.sendEvent("InternalAd "+appName);
			Intent storeIntent = new Intent(Intent.ACTION_VIEW,
	                Uri.parse("market://details?id="+packageName));
			startActivity(storeIntent);
			finish();
		}
		
		// The other registered view only closes the dialog; a click on any other view does
		// nothing.
		if(button.equals(findViewById(android.support.v7.appcompat.R.drawable.abc_list_selector_background_transition_holo_light)))
		{		
			finish();
		}	 
	}

	@Override
	protected void onResume() 
	{
		super.onResume();	
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		
	}
	
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data)
	 {

	        super.onActivityResult(requestCode, resultCode, data);

	 }
}
