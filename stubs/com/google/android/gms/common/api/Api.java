// Stand-in for Google Play services' Api token (as in Plus.API): a plain stand-in that only names the API.
package com.google.android.gms.common.api;

public final class Api {
	public final String name;

	public Api(String name) {
		this.name = name;
	}
}
