/*
 * Shows a share-and-gift dialog set up by the "source" extra ("gift" or "plusbutton"). onCreate
 * sets up the Facebook UiLifecycleHelper, builds a Plus GoogleApiClient, adds a +1 button to the
 * layout, then adjusts texts and hides the share buttons for "plusbutton". Each lifecycle call is
 * forwarded to the helper so Facebook dialog results reach ShareDialogFacebookCallback. onResume
 * initialises the +1 button, and confirm in the plus flow grants the one-time gift by starting
 * Game.
 */
package com.obleria.searchword.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusOneButton;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.obleria.searchword.R;
import com.obleria.searchword.util.AppSettings;

public class ShareDialog extends BaseGameActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener 

{
	int counter = 0;
	/**
	 * Set from the Intent in onCreate and nulled in onDestroy; onClick compares it with "gift" and
	 * "plusbutton".
	 */
	String source = "";
	
	UiLifecycleHelper uiLifecycleHelper;
	PlusOneButton plusOneButton;
	
	/**
	 * Built in onCreate with the Plus API and login scope and disconnected in onDestroy; its
	 * connection callbacks below are empty.
	 */
	GoogleApiClient apiClient;

	@Override
	protected void onDestroy() 
	{		
		super.onDestroy();
		
				
		// The helper is told of destruction before the views are cleared and the client is
		// disconnected.
		if(uiLifecycleHelper != null)
		{
			uiLifecycleHelper.onDestroy();
		}
		
		plusOneButton = null;
		((RelativeLayout) findViewById(R.id.dialogllayout)).removeAllViews();
		setContentView(R.layout.set_notifs);
		source = null;	
		

		if(apiClient != null)
		{
			apiClient.disconnect();
		}
		apiClient = null;
		
	}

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
		   
		super.onCreate(savedInstanceState);
		

		// The helper gets a null status callback and receives savedInstanceState, so state it
		// stored in onSaveInstanceState comes back on recreation.
		uiLifecycleHelper = new UiLifecycleHelper(this, null);
		uiLifecycleHelper.onCreate(savedInstanceState);
		
		
		String textToShare = getIntent().getStringExtra("textToShare");
		source = getIntent().getStringExtra("source");

		
		setContentView(R.layout.share_dialog);		

		// A failure building the client or the +1 button is logged through Crashlytics, and
		// onCreate continues without the button.
		try
		{
			apiClient = new GoogleApiClient.Builder(getApplicationContext())
			.addConnectionCallbacks(this)
			.addOnConnectionFailedListener(this)
			.addApi(Plus.API)
			.addScope(Plus.SCOPE_PLUS_LOGIN).build();
		

		// Create and add the PlusOneButton.
			
		RelativeLayout dialogLayout = findViewById(R.id.dialogllayout);
		
		plusOneButton = new PlusOneButton(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The 25 px bottom margin (setMargins takes pixels) puts the button just above the bottom
		// edge, centred horizontally.
		params.setMargins(0, 0, 0, 25);
		plusOneButton.setLayoutParams(params);

		plusOneButton.setSize(PlusOneButton.SIZE_STANDARD);
		plusOneButton.setAnnotation(PlusOneButton.ANNOTATION_NONE);
			
		// The fixed id lets onResume find the button again; if that lookup returns null, the
		// exception it causes there is caught and logged.
		plusOneButton.setId(android.support.v7.appcompat.R.drawable.abc_ic_voice_search_api_material);
		
		dialogLayout.addView(plusOneButton);
		
		((PlusOneButton) findViewById(android.support.v7.appcompat.R.drawable.abc_ic_voice_search_api_material)).setOnPlusOneClickListener(new ShareDialogPlusOneListener(this));
		}
		catch(Exception e)
		{
			Crashlytics.logException(e);
		}
	

		
		// Only "gift" and "plusbutton" change the texts; any other value keeps the layout's own
		// texts, and a null source throws here.
		if(source.equals("gift"))
		{
			((TextView)findViewById(R.id.message)).setText(textToShare);
			((TextView)findViewById(android.support.v7.appcompat.R.drawable.abc_list_pressed_holo_light)).setText(getResources().getString(R.string.sharetofbfriend));
		}
			
		if(source.equals("plusbutton"))
		{
			((TextView)findViewById(R.id.message)).setText(getResources().getString(R.string.addagift));
			((TextView)findViewById(android.support.v7.appcompat.R.drawable.abc_list_pressed_holo_light)).setText(getResources().getString(R.string.start));
			// In the plus flow the share and Facebook buttons, which get their listeners below,
			// are hidden.
			findViewById(com.google.android.gms.R.drawable.common_google_signin_btn_icon_dark_normal_background).setVisibility(View.GONE);
			findViewById(com.google.android.gms.R.drawable.common_google_signin_btn_icon_disabled).setVisibility(View.GONE);
		}

		
		// Listeners are attached even when these buttons were hidden above.
		findViewById(com.google.android.gms.R.drawable.common_google_signin_btn_icon_disabled).setOnClickListener(new ShareDialogShareListener(this));		
		findViewById(com.google.android.gms.R.drawable.common_google_signin_btn_icon_dark_normal_background).setOnClickListener(new ShareDialogFacebookListener(this));
		
		
		findViewById(android.support.v7.appcompat.R.drawable.abc_list_pressed_holo_light).setOnClickListener(this);		
		findViewById(android.support.v7.appcompat.R.drawable.abc_list_selector_background_transition_holo_light).setOnClickListener(this);
		
	
		
	}
	
	 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		return true;
	}

	 	 
	@Override
	public void onClick(View button) 
	{	
		if(button.equals(findViewById(android.support.v7.appcompat.R.drawable.abc_list_pressed_holo_light)))
		{		
			
			if(source.equals("gift"))
			{
			finish();
			}
			
			if(source.equals("plusbutton"))
			{
				// The gift can be claimed once: the flag is stored before Game starts, and later
				// attempts show the error1 toast and keep the dialog open.
				if(!AppSettings.isPlusGiftUsed())
				{		
					AppSettings.setPlusGiftUsed(true);
					startActivity(new Intent().setClass(getApplicationContext(), Game.class));
					finish();
				}
				else
				{
					Toast.makeText(getApplicationContext(), R.string.error1, Toast.LENGTH_SHORT).show();

				}
			}
		}
		
		// The close button ends the dialog for every source.
		if(button.equals(findViewById(android.support.v7.appcompat.R.drawable.abc_list_selector_background_transition_holo_light)))
		{		
			finish();
		}
	}


	@Override
	protected void onResume() 
	{
		super.onResume();	
		
		try
		{
			if(uiLifecycleHelper != null)
			{
				uiLifecycleHelper.onResume();
			}
			
			// initialize with request code 0 sets the URL the button applies +1 to; this runs on
			// each resume.
			String url = getResources().getString(R.string.googleplus);
			
			
			((PlusOneButton) findViewById(android.support.v7.appcompat.R.drawable.abc_ic_voice_search_api_material)).initialize(url, 0);	
		}
		catch(Exception e)
		{
			Crashlytics.logException(e);
		}
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		if(uiLifecycleHelper != null)
		{
			uiLifecycleHelper.onPause();
		}
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		if(uiLifecycleHelper != null)
		{
			uiLifecycleHelper.onStop();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		if(uiLifecycleHelper != null)
		{
			uiLifecycleHelper.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		try
		{
		 // Runs on every focus change, gained or lost; the Facebook button is hidden whenever the
		 // share dialog cannot be presented, and errors are logged rather than thrown.
		 if (!FacebookDialog.canPresentShareDialog(getApplicationContext(),
		          FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) 
		 {
			 findViewById(com.google.android.gms.R.drawable.common_google_signin_btn_icon_dark_normal_background).setVisibility(View.GONE);
		 }    
		}
		catch(Exception e)
		{
			Crashlytics.logException(e);
		}
	}

	@Override
	public void onConnected(Bundle arg0) 
	{
	}

	@Override
	public void onConnectionFailed(ConnectionResult arg0) 
	{
	}

	@Override
	public void onConnectionSuspended(int arg0) 
	{
	}

	@Override
	public void onSignInSucceeded() 
	{
	}

	@Override
	public void onSignInFailed() 
	{
	}
	
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data)
	 {

	        super.onActivityResult(requestCode, resultCode, data);
	        
	        // Every activity result is passed to the helper, which hands Facebook dialog outcomes
	        // to a new ShareDialogFacebookCallback.
	        uiLifecycleHelper.onActivityResult(requestCode, resultCode, data, 
	                new ShareDialogFacebookCallback(this));
	 } 
}
