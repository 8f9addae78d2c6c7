// Stand-in for Google Play services' GoogleApiClient: a plain stand-in with no service behind it.
// It keeps a connected flag; connect() connects at once and tells the registered callbacks.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
			callbacks.add(callback);
			return this;
		}

		/** Nothing here fails to connect, so the listener is never called. */
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		public Builder addApi(Api api) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(callbacks);
		}
	}

	private final List<ConnectionCallbacks> callbacks;
	private boolean connected;

	private GoogleApiClient(List<ConnectionCallbacks> callbacks) {
		this.callbacks = new ArrayList<>(callbacks);
	}

	public boolean isConnected() {
		return connected;
	}

	public void connect() {
		if (connected) {
			return;
		}
		connected = true;
		for (ConnectionCallbacks callback : callbacks) {
			callback.onConnected(null);
		}
	}

	public void disconnect() {
		connected = false;
	}
}
