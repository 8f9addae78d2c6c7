// Stand-in for Google Mobile Ads' CustomEventBanner (Play services ads mediation): a plain stand-in
// interface; mediation asks a custom event for a banner through it.
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;

public interface CustomEventBanner {
	void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter,
			AdSize size, MediationAdRequest mediationAdRequest, Bundle customEventExtras);
}
