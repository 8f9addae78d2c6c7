/*
 * Runs a two-button dialog whose behaviour depends on the "source" extra: "Rate", "Buy" or
 * "Restart". For "Rate" it has two stages held in enjoyPending: first it asks whether the player
 * enjoys the game, then asks for a rating, and each answer updates AppSettings and sends an
 * analytics event. For "Buy" and "Restart" the confirm button brings Game to the front with the
 * source passed along, and cancel just closes. onCreate must set source before
 * onWindowFocusChanged or onClick run, since both call source.equals.
 */
package com.obleria.searchword.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obleria.searchword.R;
import com.obleria.searchword.util.Analytics;
import com.obleria.searchword.util.AppSettings;

public class OkCancelDialog extends Activity implements View.OnClickListener 
{
	String source ="";
	/**
	 * True while the Rate flow is in its first stage; the confirm button sets it to false once,
	 * and nothing sets it back for this instance.
	 */
	boolean enjoyPending = true;
	/**
	 * Limits the prompt animation to the first focus change instead of every refocus.
	 */
	boolean firstFocus = true;

	@Override
	protected void onDestroy() 
	{		
		super.onDestroy();	
		((LinearLayout) findViewById(R.id.dialogllayout)).removeAllViews();
		setContentView(R.layout.set_notifs);
		source = null;	
		
		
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
		
		String textToShare = getIntent().getStringExtra("textToShare");
		// A missing extra leaves source null, and the equals calls below then throw
		// NullPointerException, so every launch must supply it.
		source = getIntent().getStringExtra("source");
		
		setContentView(R.layout.okcancel);
		
		
		((TextView)findViewById(R.id.message)).setText(textToShare);
		// The confirm and cancel buttons both route to onClick, which tells them apart by
		// comparing with findViewById.
		findViewById(android.support.v7.appcompat.R.drawable.abc_list_pressed_holo_light).setOnClickListener(this);
		findViewById(R.id.cancelbutton).setOnClickListener(this);
		
		((TextView)findViewById(R.id.message)).setTextColor(Color.parseColor("#1C1C1C"));
		
		if(source.equals("Rate"))
		{
			((TextView)findViewById(android.support.v7.appcompat.R.drawable.abc_list_pressed_holo_light)).setText(R.string.enjoy);
			((TextView)findViewById(R.id.cancelbutton)).setText(R.string.contact);
			
			// setFinishOnTouchOutside exists only from Honeycomb (API 11), so older devices skip
			// it; on newer ones the Rate dialog cannot be dismissed by tapping outside it.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				setFinishOnTouchOutside(false);
			}
		}				
	}

	

	 @Override
	 public void onWindowFocusChanged(boolean hasFocus) 
	 {
		 // On the first focus change of a Rate dialog, the message set in onCreate is replaced by
		 // the enjoy-the-game prompt and animated.
		 if(firstFocus && source.equals("Rate"))
		 {	
			 ((TextView)findViewById(R.id.message)).setTextColor(Color.parseColor("#1C1C1C"));  		
			 ((TextView)findViewById(R.id.message)).setText(getResources().getString(R.string.enjoythegame));	
			 findViewById(R.id.message).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.support.v7.appcompat.R.color.abc_background_cache_hint_selector_material_dark));	

			 firstFocus = false;
		 }	
	 }
	 
	 
	 
	@Override
	public void onClick(View button) 
	{
		// The source blocks are separate ifs; since source holds one value, at most one of them
		// acts per click.
		if(source.equals("Rate"))
		{
			if(enjoyPending)
			{
				// Stage one, confirm: the message switches to the rating prompt and the flow moves
				// to stage two without closing.
				if(button.equals(findViewById(android.support.v7.appcompat.R.drawable.abc_list_pressed_holo_light)))
				{				
					((TextView)findViewById(R.id.message)).setText(getResources().getString(R.string.rateit));												
					findViewById(R.id.message).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.support.v7.appcompat.R.color.abc_background_cache_hint_selector_material_dark));	

					enjoyPending=false;
					Analytics.sendEvent("Rate +Enjoy");
				}
				
				// Stage one, cancel: setShowRateDialog(false) is stored, the dialog closes and the
				// decline is logged.
				if(button.equals(findViewById(R.id.cancelbutton)))
				{	
					AppSettings.setShowRateDialog(false);
					finish();
					Analytics.sendEvent("Rate -Enjoy");
				}
			}
			else
			{
				// Stage two, confirm: the same flag is stored and the store page for main_package
				// opens; finish() comes first, but startActivity still runs in the same call.
				if(button.equals(findViewById(android.support.v7.appcompat.R.drawable.abc_list_pressed_holo_light)))
				{		
					AppSettings.setShowRateDialog(false);
					finish();					
					
					Intent storeIntent = new Intent(Intent.ACTION_VIEW,
			                Uri.parse("market://details?id="+getApplicationContext().getString(R.string.main_package)));
					startActivity(storeIntent);
					Analytics.sendEvent("Rate +Rate");
				}
				
				if(button.equals(findViewById(R.id.cancelbutton)))
				{		
					// Stage two, cancel: postponeRateDialog is called instead of disabling the
					// dialog, leaving AppSettings to decide when it comes back.
					AppSettings.postponeRateDialog();
					finish();
					Analytics.sendEvent("Rate -Rate");
				}	
			}	
		}
		
		if(source.equals("Buy"))
		{
			if(button.equals(findViewById(android.support.v7.appcompat.R.drawable.abc_list_pressed_holo_light)))
			{		
				// REORDER_TO_FRONT brings an existing Game instance forward rather than stacking a
				// new one, and the Source extra tells it which action was confirmed.
				Intent game = new Intent().setClass(getApplicationContext(), Game.class);
				game.putExtra("Source", source);
				game.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(game);
				finish();	
			}
			
			if(button.equals(findViewById(R.id.cancelbutton)))
			{		
				finish();	
			}
		}
		
		if(source.equals("Restart"))
		{
			if(button.equals(findViewById(android.support.v7.appcompat.R.drawable.abc_list_pressed_holo_light)))
			{		
				Intent game = new Intent().setClass(getApplicationContext(), Game.class);
				game.putExtra("Source", source);
				game.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(game);
				finish();	
			}
			
			if(button.equals(findViewById(R.id.cancelbutton)))
			{				
				finish();	
			}                                       
		}
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();		
	}
	
	@Override
	public void onBackPressed() 
	{
	}	 


}
