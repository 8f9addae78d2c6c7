/*
 * Serves as a banner custom event for the Google mobile ads mediation layer, backed by an Amazon
 * AdLayout. requestBannerAd creates a 320x50 layout, attaches an AmazonBannerAdListener that
 * forwards Amazon callbacks to the mediation listener, sets the app key and calls loadBanner. Load
 * results come back through that listener, which reads the adLayout field. onDestroy destroys and
 * clears the layout.
 */
package com.obleria.searchword.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.obleria.searchword.R;

public class AmazonAd extends BaseGameActivity implements CustomEventBanner 
{
    /**
     * Shared with AmazonBannerAdListener, which hands it to the mediation listener when an ad
     * loads; null before requestBannerAd and after onDestroy.
     */
    AdLayout adLayout;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (adLayout != null)
        {
            adLayout.destroy();
            adLayout = null;
        }
    }

    @Override
    public void onPause()
    {
    	super.onPause();
    }

    @Override
    public void onResume()
    {
    	super.onResume();
    }

	@Override
	public void onSignInFailed() 
	{
	}

	@Override
	public void onSignInSucceeded() 
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.httpparser);
	}

	@Override
	public void requestBannerAd(Context context,
			CustomEventBannerListener listener, String serverParameter,
			AdSize size,
			MediationAdRequest mediationAdRequest, Bundle customEventExtras) 
	{
		System.out.println("pasando 1");
	

        AdRegistration.enableLogging(false);
        AdRegistration.enableTesting(false);

        // Size and layout parameters are fixed here; the size and serverParameter arguments from
        // mediation are not read.
        adLayout = new AdLayout(context, com.amazon.device.ads.AdSize.SIZE_320x50);
        FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        adLayout.setLayoutParams(adLayoutParams);
        adLayout.setListener(new AmazonBannerAdListener(this, listener));
       
        try{
	        // If the key is rejected with IllegalArgumentException, the error is logged and the
	        // method returns before loadBanner, so no load starts and the mediation listener
	        // receives no callback.
	        AdRegistration.setAppKey("YOUR_AMAZON_APP_KEY");
	    }catch(IllegalArgumentException e){Log.e("SimpleAdSample", "IllegalArgumentException thrown: " + e.toString()); return;}
        
        loadBanner();
	}

	public void loadBanner()
    {
        // Needs adLayout created by requestBannerAd first; called earlier it would hit a null
        // field.
        adLayout.loadAd();
    }
	
}
