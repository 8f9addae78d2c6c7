// Stand-in for Google Play services' OAuth Scope (as in Plus.SCOPE_PLUS_LOGIN): a plain stand-in that
// only names the scope.
package com.google.android.gms.common.api;

public final class Scope {
	public final String name;

	public Scope(String name) {
		this.name = name;
	}
}
