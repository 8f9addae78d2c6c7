// Stand-in for Google Mobile Ads' MediationAdRequest (Play services ads mediation): a plain stand-in
// type; the code only passes it along.
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
