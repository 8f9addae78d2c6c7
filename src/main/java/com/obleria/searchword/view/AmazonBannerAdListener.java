/*
 * Adapts Amazon AdLayout callbacks to the mediation CustomEventBannerListener: a load hands over
 * the owner's view, a failure is reported with a fixed code, expansion counts as a click, and
 * collapse and dismissal both count as a close.
 */
package com.obleria.searchword.view;

import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

class AmazonBannerAdListener implements AdListener {

	private final CustomEventBannerListener listener;
	
	AmazonBannerAdListener(AmazonAd owner, final CustomEventBannerListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	final AmazonAd owner;

	@Override
	public void onAdLoaded(Ad ad, AdProperties adProperties) 
	{
		System.out.println("eeeee onAdLoaded");
		// Passes the owner's current adLayout, the view the mediation layer then displays.
		listener.onAdLoaded(owner.adLayout);
	}

	@Override
	public void onAdFailedToLoad(Ad ad, AdError adError) 
	{
		System.out.println("eeeee onAdFailedToLoad "+adError.getMessage());
		// Every Amazon error is reported as code 0 whatever its kind; its message is logged under
		// the owner's class name.
		listener.onAdFailedToLoad(0);		
	    Log.e(owner.getClass().getSimpleName(), adError.getMessage());
	}

	@Override
	public void onAdExpanded(Ad arg0) 
	{
		System.out.println("eeeee onAdExpanded");
		listener.onAdClicked();
	}

	@Override
	public void onAdCollapsed(Ad arg0) 
	{
		System.out.println("eeeee onAdCollapsed");
		listener.onAdClosed();
	}

	@Override
	public void onAdDismissed(Ad arg0) 
	{
		System.out.println("eeeee onAdDismissed");	
		listener.onAdClosed();
	}


}
