// Stand-in for Google Play services' ConnectionResult: a plain stand-in; the code only receives it in
// onConnectionFailed and reads nothing from it.
package com.google.android.gms.common;

public class ConnectionResult {
}
