/*
 * Stand-in for Google Analytics v3's tracker (not served on Maven Central): it keeps the hits it
 * is sent, in order, instead of sending them anywhere.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EasyTracker {

	private static EasyTracker instance;

	private final List<Map<String, String>> enviados = new ArrayList<Map<String, String>>();

	public static EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void send(Map<String, String> hit) {
		// Kept in memory here, unlike Google Analytics, which dispatches the hit to its service.
		enviados.add(hit);
	}

	/** The hits sent so far. */
	public List<Map<String, String>> getEnviados() {
		return enviados;
	}
}
