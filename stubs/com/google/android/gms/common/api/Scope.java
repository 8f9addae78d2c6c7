// Stand-in for Google Play services' OAuth Scope (as in Plus.SCOPE_PLUS_LOGIN): a plain stand-in token.
package com.google.android.gms.common.api;

public final class Scope {
}
