// Stand-in for Google Play services' Api token (as in Plus.API): a plain stand-in token.
package com.google.android.gms.common.api;

public final class Api {
}
