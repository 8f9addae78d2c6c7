/*
 * Acts as an interstitial custom event for the mediation layer, backed by Amazon's InterstitialAd.
 * requestInterstitialAd creates the ad, sets the app key, attaches an AmazonInterstitialListener
 * around the mediation listener and starts a load with geolocation targeting. The mediation layer
 * later calls showInterstitial. The ad is kept in a field between those two calls and dropped in
 * onDestroy.
 */
package com.obleria.searchword.view;

import android.content.Context;
import android.os.Bundle;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.obleria.searchword.R;

public class AmazonInt extends BaseGameActivity implements CustomEventInterstitial 
{
    /**
     * Null until requestInterstitialAd and again after onDestroy; showInterstitial checks for
     * that.
     */
    InterstitialAd interstitialAd;

    @Override
    public void onDestroy() 
    {
        super.onDestroy();
        if (interstitialAd != null) 
        {
            interstitialAd = null;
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
	public void requestInterstitialAd(Context context,
			CustomEventInterstitialListener listener, String serverParameter,
			MediationAdRequest request, Bundle args) 
	{
		System.out.println("pasando int 1");

	     AdRegistration.enableLogging(false);
	     AdRegistration.enableTesting(false);

	        interstitialAd = new InterstitialAd(context);
	        
	        // Any exception from setAppKey is not caught here, unlike in AmazonAd, so it leaves
	        // requestInterstitialAd before a listener is set or a load starts.
	        AdRegistration.setAppKey("YOUR_AMAZON_APP_KEY");
	        interstitialAd.setListener(new AmazonInterstitialListener(this, listener));

	        AdTargetingOptions adTargetingOptions = new AdTargetingOptions()
	                                                .enableGeoLocation(true);
	        // The return value of loadAd is not checked; the load outcome reaches the mediation
	        // listener through the listener set above.
	        interstitialAd.loadAd(adTargetingOptions);
	     
	        System.out.println("pasando int 2");	        
	}

	@Override
	public void showInterstitial() 
	{
		// Its dismissal reaches the mediation listener's onAdClosed through AmazonInterstitialListener.
		if (interstitialAd != null)
		{
			interstitialAd.showAd();
		}
	}
	
}
