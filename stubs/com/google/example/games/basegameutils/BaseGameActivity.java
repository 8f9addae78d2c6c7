// Stand-in for BaseGameUtils' BaseGameActivity (Google Play Games sample helper): a plain stand-in.
// It builds its own GoogleApiClient in onCreate. The signed-in state is the app's, kept in its own
// preferences: a user-initiated sign-in sets it, connects the client and reports onSignInSucceeded();
// signOut() clears it and disconnects. While it is set, each activity connects its client on start
// and reports onSignInSucceeded(), as an automatic sign-in does.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
	private GoogleApiClient apiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		apiClient = new GoogleApiClient.Builder(this).build();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (signIn().getBoolean("signedIn", false) && !apiClient.isConnected()) {
			apiClient.connect();
			onSignInSucceeded();
		}
	}

	private SharedPreferences signIn() {
		return getApplicationContext().getSharedPreferences("BaseGameActivity", Context.MODE_PRIVATE);
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public void beginUserInitiatedSignIn() {
		signIn().edit().putBoolean("signedIn", true).apply();
		apiClient.connect();
		onSignInSucceeded();
	}

	public void signOut() {
		signIn().edit().putBoolean("signedIn", false).apply();
		apiClient.disconnect();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
