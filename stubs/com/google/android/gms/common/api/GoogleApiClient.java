/*
 * Stand-in for Google Play services' sign-in client (not served on Maven Central): connect()
 * completes asynchronously, once the main looper runs; no account or server is involved.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;

public class GoogleApiClient {

	private final Handler handler;
	private boolean conectando;
	private boolean conectado;

	public GoogleApiClient(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void connect() {
		if (conectado || conectando) {
			return;
		}
		conectando = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				conectando = false;
				// Always succeeds here and calls no connection callbacks, unlike Google Play
				// services.
				conectado = true;
			}
		});
	}

	public boolean isConnected() {
		return conectado;
	}
}
