// Stand-in for BaseGameUtils' BaseGameActivity (Google Play Games sample helper): a plain stand-in.
// It builds its own GoogleApiClient in onCreate; a user-initiated sign-in connects it and reports
// onSignInSucceeded(), signOut() disconnects it.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
	private GoogleApiClient apiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		apiClient = new GoogleApiClient.Builder(this).build();
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public void beginUserInitiatedSignIn() {
		apiClient.connect();
		onSignInSucceeded();
	}

	public void signOut() {
		apiClient.disconnect();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
